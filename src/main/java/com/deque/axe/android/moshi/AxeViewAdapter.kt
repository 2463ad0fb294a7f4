/*
 * Converts between AxeView and its AxeViewJSON intermediary, so Moshi can read and write AxeView
 * values through the two annotated adapter methods. Writing wraps the AxeView in the AxeViewJSON
 * constructor. Reading goes through toLocalModel, which fills an anonymous AxeView.Builder and
 * then calls build. Each overridden builder method reads the matching AxeViewJSON field. The
 * conversion is recursive: labeledBy and children are converted with toLocalModel too, so a whole
 * nested tree is rebuilt from one JSON object. The adapter keeps no state between calls.
 */
package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.wrappers.TextBoundsInScreen
import com.deque.networking.models.devtools.serializable.AxeRect
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Class used to convert an instance of [AxeView] to/from Json.
 *
 * `AxeViewJSON` is used as an intermediary object for reading/writing objects of this type.
 */
class AxeViewAdapter {
    /**
     * Moshi parses the JSON into an AxeViewJSON first, and this method then turns it into an
     * AxeView through toLocalModel.
     */
    @FromJson
    fun fromJson(axeViewJson: AxeViewJSON): AxeView {
        return axeViewJson.toLocalModel()
    }

    /**
     * Moshi writes the returned AxeViewJSON in place of the AxeView, so the fields of AxeViewJSON
     * decide which JSON is produced.
     */
    @ToJson
    fun toJson(axeView: AxeView): AxeViewJSON {
        return AxeViewJSON(axeView)
    }
}

/**
 * Converts the data in bound values in [AxeViewJSON] to a local model instance of [AxeView] as
 * managed by the Axe library.
 */
fun AxeViewJSON.toLocalModel(): AxeView {
    // The anonymous builder answers each query from this AxeViewJSON, and build creates the
    // AxeView from those answers.
    return object : AxeView.Builder {
        /**
         * Copies the four edges into a new AxeRect on each call, rather than handing over the
         * receiver's boundsInScreen object.
         */
        override fun boundsInScreen(): AxeRect {
            return AxeRect(
                left = boundsInScreen.left,
                right = boundsInScreen.right,
                top = boundsInScreen.top,
                bottom = boundsInScreen.bottom
            )
        }

        override fun className(): String? {
            // this@toLocalModel names the AxeViewJSON receiver explicitly, because the innermost
            // this here is the anonymous builder.
            return this@toLocalModel.className
        }

        override fun contentDescription(): String? {
            return this@toLocalModel.contentDescription
        }

        override fun isAccessibilityFocusable(): Boolean {
            return this@toLocalModel.isAccessibilityFocusable
        }

        override fun isFocusable(): Boolean {
            return this@toLocalModel.isFocusable
        }

        override fun isClickable(): Boolean {
            return this@toLocalModel.isClickable
        }

        override fun isEnabled(): Boolean {
            return this@toLocalModel.isEnabled
        }

        override fun isImportantForAccessibility(): Boolean {
            return this@toLocalModel.isImportantForAccessibility
        }

        override fun labeledBy(): AxeView? {
            // A null labeledBy stays null. Otherwise the label view is converted recursively with
            // this same function.
            return this@toLocalModel.labeledBy?.toLocalModel()
        }

        override fun packageName(): String? {
            return this@toLocalModel.packageName
        }

        override fun paneTitle(): String? {
            return this@toLocalModel.paneTitle
        }

        override fun text(): String? {
            return this@toLocalModel.text
        }

        override fun viewIdResourceName(): String? {
            return this@toLocalModel.viewIdResourceName
        }

        override fun hintText(): String? {
            return this@toLocalModel.hintText
        }

        override fun value(): String? {
            return this@toLocalModel.value
        }

        override fun children(): List<AxeView> {
            // Each child is converted recursively, so the depth of the JSON tree sets the
            // recursion depth. An empty list gives an empty list of children.
            return this@toLocalModel.children.map { it.toLocalModel() }
        }

        override fun overridesAccessibilityDelegate(): Boolean {
            return this@toLocalModel.overridesAccessibilityDelegate
        }

        override fun isVisibleToUser(): Boolean {
            return this@toLocalModel.isVisibleToUser
        }

        override fun visibility(): Int {
            return this@toLocalModel.visibility
        }

        override fun measuredHeight(): Int {
            return this@toLocalModel.measuredHeight
        }

        override fun measuredWidth(): Int {
            return this@toLocalModel.measuredWidth
        }

        override fun textColor(): AxeColor? {
            // The AxeColor is passed through as is, with no conversion, and null is allowed.
            return this@toLocalModel.textColor
        }

        override fun id(): Int {
            return this@toLocalModel.id
        }

        override fun isLongClickable(): Boolean {
            return this@toLocalModel.isLongClickable
        }

        override fun isComposeView(): Boolean {
            return this@toLocalModel.isComposeView
        }

        override fun ignoreRules(): Set<String?> {
            // This collection, like the ones returned by mlKitIdentifiedTextAndBoundsInScreen and
            // calculatedProps, is handed over as the same object rather than copied.
            return this@toLocalModel.ignoreRules
        }

        override fun mlKitIdentifiedTextAndBoundsInScreen(): List<TextBoundsInScreen> {
            return this@toLocalModel.mlKitIdentifiedTextAndBoundsInScreen
        }

        override fun screenOrientation(): Int? {
            return this@toLocalModel.screenOrientation
        }

        override fun calculatedProps(): Map<String, Any?> {
            return this@toLocalModel.calculatedProps
        }

        override fun screenTitle(): String? {
            return this@toLocalModel.screenTitle
        }

        override fun activityClassName(): String? {
            return this@toLocalModel.activityClassName
        }

        override fun appLabel(): String? {
            return this@toLocalModel.appLabel
        }

        override fun fragmentClassNames(): List<String>? {
            return this@toLocalModel.fragmentClassNames
        }

        override fun isRootView(): Boolean {
            return this@toLocalModel.isRootView
        }
    }.build()
}
