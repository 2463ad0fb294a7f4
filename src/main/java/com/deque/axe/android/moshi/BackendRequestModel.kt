/*
 * Maps each RuleConf value to a RuleConfJSON, keeping every key as it is.
 */
package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.RuleConf

fun Map<String, RuleConf>.fromRuleConf(): Map<String, RuleConfJSON> {
    return mapValues { (_, ruleConf) -> RuleConfJSON(ruleConf) }
}
