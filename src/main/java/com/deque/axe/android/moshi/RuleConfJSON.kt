package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.RuleConf

/**
 * Represents a RuleConf in a format that can be serialized as JSON.
 *
 * @property impact The impact level of the related issue. See [RuleConf] for details.
 * @property standard What standards the rule pertains
 * @property summary The summary of the rule
 * @property ignored If the rule is known to be ignored
 * @property experimental If the rule is experimental
 *
 * @constructor This creates a [RuleConfJSON] out of [RuleConf].
 */
data class RuleConfJSON(
    val impact: Int,
    val standard: String,
    val summary: String,
    val ignored: Boolean,
    val experimental: Boolean?
) {
    /**
     * Copies RuleConf one to one; experimental stays nullable here, while the other fields must be
     * non-null.
     */
    constructor(ruleConf: RuleConf) : this(
        ruleConf.impact,
        ruleConf.standard,
        ruleConf.summary,
        ruleConf.ignored,
        ruleConf.experimental
    )
}
