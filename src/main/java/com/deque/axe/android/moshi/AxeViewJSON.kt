package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.wrappers.TextBoundsInScreen

/**
 * A JSON serializable version of [AxeView].
 *
 * Differs from [AxeView] in the following ways:
 * * [boundsInScreen] being of type [AxeRectJSON]
 * * [labeledBy] being of type [AxeViewJSON?]
 * * [children] being of type [List<AxeViewJSON>]
 */
data class AxeViewJSON(
    val boundsInScreen: AxeRectJSON,
    val className: String?,
    val contentDescription: String?,
    val isAccessibilityFocusable: Boolean,
    val isFocusable: Boolean,
    val isClickable: Boolean,
    val isEnabled: Boolean = true,
    val isImportantForAccessibility: Boolean,
    val labeledBy: AxeViewJSON?,
    val packageName: String?,
    val paneTitle: String?,
    val text: String?,
    val viewIdResourceName: String?,
    val hintText: String?, // Text that is displayed when the EditText is empty
    val value: String?, // the text of an EditText
    val children: List<AxeViewJSON>,
    val overridesAccessibilityDelegate: Boolean = false,
    val isVisibleToUser: Boolean = true, // false implies the element and all its parents are not shown to the user NOR accessibility services
    val visibility: Int = 0,
    val measuredHeight: Int = 0,
    val measuredWidth: Int = 0,
    val id: Int = 0,
    val textColor: AxeColor?,
    val isLongClickable: Boolean = false,
    val isComposeView: Boolean = false,
    val ignoreRules: Set<String> = emptySet(),
    val axeViewId: String,
    val calculatedProps: Map<String, Any?> = emptyMap(),
    val screenTitle: String? = null, // What the user would consider to be the title of the screen/dialog/fragment
    val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen> = emptyList(), // Text identified with ML Kit along with their location on the screen
    val screenOrientation: Int? = null,
    val appLabel: String? = null, // The application label from the manifest
    val activityClassName: String? = null, // the fully qualified name of the activity
    val isRootView: Boolean = false, // true if this is a root view
    val fragmentClassNames: List<String>? = null,
) {
    // Builds the JSON form of a whole subtree: every child and the labeledBy view are converted
    // recursively through this same constructor. A labeledBy view that is also a child is
    // therefore serialized twice, and a labeledBy chain that loops back to an earlier view would
    // recurse without end. Arguments are positional, so their order must match the primary
    // constructor exactly; a swapped pair of same-typed fields, such as the Boolean flags or
    // measuredHeight and measuredWidth, still compiles but stores the wrong values. Every field is
    // copied from the source view, so the defaults declared above (isEnabled true, visibility 0,
    // empty ignoreRules) apply only when an instance is built from JSON with those keys absent.
    constructor(axeView: AxeView) : this(
        AxeRectJSON(axeView.boundsInScreen),
        axeView.className,
        axeView.contentDescription,
        axeView.isAccessibilityFocusable,
        axeView.isFocusable,
        axeView.isClickable,
        axeView.isEnabled,
        axeView.isImportantForAccessibility,
        axeView.labeledBy?.let { AxeViewJSON(it) },
        axeView.packageName,
        axeView.paneTitle,
        axeView.text,
        axeView.viewIdResourceName,
        axeView.hintText,
        axeView.value,
        axeView.children.map { AxeViewJSON(it) },
        axeView.overridesAccessibilityDelegate,
        axeView.isVisibleToUser,
        axeView.visibility,
        axeView.measuredHeight,
        axeView.measuredWidth,
        axeView.id,
        axeView.textColor,
        axeView.isLongClickable,
        axeView.isComposeView,
        axeView.ignoreRules,
        axeView.axeViewId,
        axeView.calculatedProps,
        axeView.screenTitle,
        axeView.mlKitIdentifiedTextAndBoundsInScreen,
        axeView.screenOrientation,
        axeView.appLabel,
        axeView.activityClassName,
        axeView.isRootView,
        axeView.fragmentClassNames
    )
}
