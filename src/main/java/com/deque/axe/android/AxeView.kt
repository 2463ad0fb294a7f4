/*
 * Models one node of a scanned screen as an immutable data class, where children and labeledBy
 * hold further AxeView values, so a whole tree is one value and its equality and toString reach
 * every node below it. axeViewId is a name-based UUID of that toString, which lists every
 * constructor value, including the children's and the labelling view's. Changing any of them, even
 * only the text, gives a different id, so two siblings that differ in text get distinct ids.
 * Builder lets a view source supply each value through its own method, and build() assembles them.
 */
package com.deque.axe.android

import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.wrappers.TextBoundsInScreen
import com.deque.networking.models.devtools.serializable.AxeRect
import java.util.UUID

/**
 * A view of the scanned screen, with its children and the view that labels it.
 */
@Suppress("LongParameterList")
data class AxeView(
    val boundsInScreen: AxeRect,
    val className: String?,
    val contentDescription: String?,
    val isAccessibilityFocusable: Boolean,
    val isFocusable: Boolean,
    val isClickable: Boolean,
    val isEnabled: Boolean,
    val isImportantForAccessibility: Boolean,
    val labeledBy: AxeView?,
    val packageName: String?,
    val paneTitle: String?,
    val text: String?,
    val viewIdResourceName: String?,
    val hintText: String?,
    val value: String?,
    val children: List<AxeView>,
    val overridesAccessibilityDelegate: Boolean,
    val isVisibleToUser: Boolean,
    val visibility: Int,
    val measuredHeight: Int,
    val measuredWidth: Int,
    val id: Int,
    val textColor: AxeColor?,
    val isLongClickable: Boolean,
    val isComposeView: Boolean,
    val ignoreRules: Set<String>,
    val calculatedProps: Map<String, Any?>,
    val screenTitle: String?,
    val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen>,
    val screenOrientation: Int?,
    val appLabel: String?,
    val activityClassName: String?,
    val isRootView: Boolean,
    val fragmentClassNames: List<String>?
) {
    /**
     * Derived from the view's own values, so the same view always gets the same id.
     */
    val axeViewId: String = UUID.nameUUIDFromBytes(toString().toByteArray()).toString()

    /**
     * Supplies each value of an [AxeView]; [build] makes the view from them.
     */
    interface Builder {
        // The bounds are part of toString, so the same view at another position gets another
        // axeViewId.
        fun boundsInScreen(): AxeRect
        fun className(): String?
        fun contentDescription(): String?
        fun isAccessibilityFocusable(): Boolean
        fun isFocusable(): Boolean
        fun isClickable(): Boolean
        fun isEnabled(): Boolean
        fun isImportantForAccessibility(): Boolean
        // The labelling view is kept whole, so its values enter this view's toString and therefore
        // its axeViewId.
        fun labeledBy(): AxeView?
        fun packageName(): String?
        fun paneTitle(): String?
        fun text(): String?
        fun viewIdResourceName(): String?
        fun hintText(): String?
        fun value(): String?
        fun children(): List<AxeView>
        fun overridesAccessibilityDelegate(): Boolean
        fun isVisibleToUser(): Boolean
        fun visibility(): Int
        fun measuredHeight(): Int
        fun measuredWidth(): Int
        fun textColor(): AxeColor?
        fun id(): Int
        fun isLongClickable(): Boolean
        fun isComposeView(): Boolean
        // May yield nulls; build() drops them, so setOf("ColorContrast", null) becomes
        // setOf("ColorContrast") in the view.
        fun ignoreRules(): Set<String?>
        fun mlKitIdentifiedTextAndBoundsInScreen(): List<TextBoundsInScreen>
        fun screenOrientation(): Int?
        fun calculatedProps(): Map<String, Any?>
        fun screenTitle(): String?
        fun activityClassName(): String?
        fun appLabel(): String?
        fun fragmentClassNames(): List<String>?
        fun isRootView(): Boolean

        // Arguments are positional, so they follow the constructor's order rather than this
        // interface's: id() comes before textColor(), and appLabel() before activityClassName().
        // Each supplier is called once per build.
        fun build(): AxeView = AxeView(
            boundsInScreen(),
            className(),
            contentDescription(),
            isAccessibilityFocusable(),
            isFocusable(),
            isClickable(),
            isEnabled(),
            isImportantForAccessibility(),
            labeledBy(),
            packageName(),
            paneTitle(),
            text(),
            viewIdResourceName(),
            hintText(),
            value(),
            children(),
            overridesAccessibilityDelegate(),
            isVisibleToUser(),
            visibility(),
            measuredHeight(),
            measuredWidth(),
            id(),
            textColor(),
            isLongClickable(),
            isComposeView(),
            ignoreRules().filterNotNull().toSet(),
            calculatedProps(),
            screenTitle(),
            mlKitIdentifiedTextAndBoundsInScreen(),
            screenOrientation(),
            appLabel(),
            activityClassName(),
            isRootView(),
            fragmentClassNames()
        )
    }
}
