/*
 * Holds a snapshot of one view's accessibility-related properties, such as bounds, text, focus
 * flags and measured size, with children and labeledBy linking snapshots into a tree.
 */
package com.deque.networking.models.devtools.serializable

import com.deque.axe.android.wrappers.TextBoundsInScreen
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

/**
 * Every property but axeViewId is a public Java field. packageName and paneTitle are transient, so
 * Java serialization and serializers that honor that modifier drop them. Being a data class,
 * equals and hashCode recurse through children and labeledBy. Because children is a var,
 * reassigning it changes both.
 */
data class AxeView (
    @JvmField
    val boundsInScreen: AxeRect,
    @JvmField
    val className: String?,
    @JvmField
    val contentDescription: String?,
    @JvmField
    val isAccessibilityFocusable: Boolean,
    @JvmField
    val isFocusable: Boolean,
    @JvmField
    val isClickable: Boolean,
    @JvmField
    val isEnabled: Boolean,
    @JvmField
    val isImportantForAccessibility: Boolean,
    @JvmField
    var children: List<AxeView>,
    @JvmField
    val labeledBy: AxeView?,
    @JvmField
    @Transient
    val packageName: String? = "",
    @JvmField
    @Transient
    val paneTitle: String? = "",
    @JvmField
    val text: String?,
    @JvmField
    val viewIdResourceName: String?,
    @JvmField
    val hintText: String?,
    @JvmField
    val value: String?,
    @JvmField
    val overridesAccessibilityDelegate: Boolean,
    @JvmField
    val isVisibleToUser: Boolean,
    @JvmField
    val visibility: Int?,
    @JvmField
    val measuredHeight: Int,
    @JvmField
    val measuredWidth: Int,
    @JvmField
    val textColor: String?,
    @JvmField
    val id: Int,
    @JvmField
    val isComposeView: Boolean = false,
    @JvmField
    val ignoreRules: Set<String> = emptySet(),
    @JvmField
    val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen>?,
    val axeViewId: String,
    @JvmField
    val screenOrientation: Int?,
    @JvmField
    val calculatedProps: Map<String, Any>
)
