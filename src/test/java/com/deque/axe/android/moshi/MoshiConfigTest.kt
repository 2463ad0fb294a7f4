/*
 * Checks MoshiConfig twice. An AxeView tree written by prettyPrint and read back by axeMoshiConfig
 * must equal the original and keep its axeViewIds. An adapter passed to addAdapters must serve the
 * config read afterwards.
 */
package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.wrappers.TextBoundsInScreen
import com.deque.networking.models.devtools.serializable.AxeRect
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MoshiConfigTest {

    /**
     * Fills every AxeView field; isRootView is true only when children are given, so in the tree
     * only the root has it.
     */
    private fun view(text: String, children: List<AxeView> = emptyList(), labeledBy: AxeView? = null) = AxeView(
        boundsInScreen = AxeRect(1, 2, 3, 4),
        className = "android.widget.TextView",
        contentDescription = "description of $text",
        isAccessibilityFocusable = true,
        isFocusable = false,
        isClickable = true,
        isEnabled = false,
        isImportantForAccessibility = true,
        labeledBy = labeledBy,
        packageName = "com.example.app",
        paneTitle = null,
        text = text,
        viewIdResourceName = "id/$text",
        hintText = null,
        value = null,
        children = children,
        overridesAccessibilityDelegate = true,
        isVisibleToUser = false,
        visibility = 8,
        measuredHeight = 40,
        measuredWidth = 120,
        id = 7,
        textColor = AxeColor(0xFF00FF),
        isLongClickable = true,
        isComposeView = false,
        ignoreRules = setOf("ColorContrast"),
        calculatedProps = mapOf("role" to "button"),
        screenTitle = "Home",
        mlKitIdentifiedTextAndBoundsInScreen = listOf(TextBoundsInScreen(text, AxeRect(5, 6, 7, 8))),
        screenOrientation = 1,
        appLabel = "Example",
        activityClassName = "com.example.app.MainActivity",
        isRootView = children.isNotEmpty(),
        fragmentClassNames = listOf("HomeFragment")
    )

    @Test
    fun viewTreeGoesToJsonAndBackWithTheSameValuesAndIds() {
        val label = view("Name")
        // The label appears twice: as the first child and as the second child's labeledBy.
        val tree = view("root", children = listOf(label, view("field", labeledBy = label)))

        val json = MoshiConfig.prettyPrint(tree, AxeView::class.java)
        val back = MoshiConfig.axeMoshiConfig.moshi.adapter(AxeView::class.java).fromJson(json)!!

        // Matches the pretty-printed form, which puts a space after the colon, so the written JSON
        // carries the id computed on the writing side.
        assertTrue(json.contains("\"axeViewId\": \"${tree.axeViewId}\""))
        assertEquals(tree, back)
        assertEquals(tree.axeViewId, back.axeViewId)
        assertEquals(tree.children[1].labeledBy!!.axeViewId, back.children[1].labeledBy!!.axeViewId)
        assertEquals(listOf(tree.children[0].axeViewId, tree.children[1].axeViewId), back.children.map { it.axeViewId })
        // The two children differ in text and the second has a labeledBy, so their toString and
        // thus their ids differ.
        assertNotEquals(tree.children[0].axeViewId, tree.children[1].axeViewId)
    }

    class Celsius(val degrees: Int)

    /**
     * Writes Celsius as a JSON string with a C suffix: 21 becomes "21C", and "-4C" reads back as
     * -4.
     */
    class CelsiusAdapter {
        @ToJson
        fun toJson(celsius: Celsius): String = "${celsius.degrees}C"

        @FromJson
        fun fromJson(text: String): Celsius = Celsius(text.removeSuffix("C").toInt())
    }

    @Test
    fun addedAdapterIsUsedByTheNextConfig() {
        // Registers the adapter before axeMoshiConfig is read on the next line, so the Celsius
        // adapter must be found there.
        MoshiConfig.addAdapters(setOf(CelsiusAdapter()))

        val adapter = MoshiConfig.axeMoshiConfig.moshi.adapter(Celsius::class.java)

        assertEquals("\"21C\"", adapter.toJson(Celsius(21)))
        assertEquals(-4, adapter.fromJson("\"-4C\"")!!.degrees)
    }
}
