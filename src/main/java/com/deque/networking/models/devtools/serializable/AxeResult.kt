/*
 * Bundles configuration, context, rule results, names and tags into one mutable record.
 */
package com.deque.networking.models.devtools.serializable

import kotlin.jvm.JvmField

/**
 * JvmField exposes each var as a plain public Java field.
 */
data class AxeResult(
  @JvmField
  var axeConf: AxeConf = AxeConf(),
  @JvmField
  var axeContext: AxeContext = AxeContext(),
  @JvmField
  var axeRuleResults: MutableList<AxeRuleResult> = mutableListOf(),
  @JvmField
  var userName: String = "",
  @JvmField
  var scanName: String = "",
  @JvmField
  var tags: Set<String> = emptySet()
)
