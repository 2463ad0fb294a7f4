package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.AxeRuleResult

/**
 * Represents a request object to be sent to the backend for processing of an [AxeRuleResult]
 *
 * @property ruleId The id of the rule
 * @property ruleSummary The [ruleSummary] that describes the rule
 * @property axeViewId The id of the view object which was iterated on to identify
 * violations of the rule
 * @property status The status of the evaluation
 * @property impact The priority of this violation. See [RuleConf] for more details
 * @property props Optional key/value pairs that can be attached to the rule result
 * @property isVisibleToUser If this view object is visible to the user.
 *
 * @constructor This creates an [AxeRuleResultJSON] out of an [AxeRuleResult].
 */
data class AxeRuleResultJSON(
    val ruleId: String?,
    val ruleSummary: String?,
    val axeViewId: String?,
    val status: String?,
    var impact: Int = 0,
    val props: Map<String, Any?>?,
    val isVisibleToUser: Boolean = true
) {
    /**
     * Copies every field of the result one to one, so the JSON keeps the result's impact and
     * visibility rather than the defaults of 0 and true declared above.
     */
    constructor(axeRuleResult: AxeRuleResult) : this(
        axeRuleResult.ruleId,
        axeRuleResult.ruleSummary,
        axeRuleResult.axeViewId,
        axeRuleResult.status,
        axeRuleResult.impact,
        axeRuleResult.props,
        axeRuleResult.isVisibleToUser
    )
}
