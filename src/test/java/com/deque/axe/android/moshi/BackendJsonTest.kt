/*
 * Checks two conversions into the JSON models against values written out field by field:
 * fromRuleConf keeps both keys and turns each RuleConf into the RuleConfJSON with the same values,
 * and AxeRuleResultJSON copies an AxeRuleResult.
 */
package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.AxeRuleResult
import com.deque.networking.models.devtools.serializable.RuleConf
import org.junit.Assert.assertEquals
import org.junit.Test

class BackendJsonTest {

    @Test
    fun fromRuleConfKeepsEveryKey() {
        val rules = mapOf(
            "ColorContrast" to RuleConf(3, "WCAG 2.1", "Text contrast", false, null),
            "TouchSizeWcag" to RuleConf(2, "WCAG 2.5.5", "Touch size", true, true)
        )

        val json = rules.fromRuleConf()

        assertEquals(
            mapOf(
                "ColorContrast" to RuleConfJSON(3, "WCAG 2.1", "Text contrast", false, null),
                "TouchSizeWcag" to RuleConfJSON(2, "WCAG 2.5.5", "Touch size", true, true)
            ),
            json
        )
    }

    @Test
    fun ruleResultJsonKeepsImpactAndVisibility() {
        // Impact 4, a non-null map and false differ from the sample values elsewhere, so a dropped
        // or defaulted field fails the comparison.
        val result = AxeRuleResult("ColorContrast", "Text contrast", "view-1", "FAIL", 4, mapOf("ratio" to 2.5), false)

        val json = AxeRuleResultJSON(result)

        assertEquals(AxeRuleResultJSON("ColorContrast", "Text contrast", "view-1", "FAIL", 4, mapOf("ratio" to 2.5), false), json)
    }
}
