package com.deque.networking.models.devtools.serializable

/**
 * Overrides for Axe rules
 */
data class AxeConf constructor(
    @JvmField
    val standards: Set<String> = setOf(),
    @JvmField
    val ruleIds: Set<String> = setOf(),
    @JvmField
    val rules: Map<String, RuleConf> = mapOf(),
    @JvmField
    val issueFilterConf: IssueFilterConf = IssueFilterConf(false),
    @Transient
    @JvmField
    val customRules: Set<Class<out AxeRule>> = setOf()
)
