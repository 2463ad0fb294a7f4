/*
 * Records one rule's outcome for a view; only impact can change after construction.
 */
package com.deque.networking.models.devtools.serializable

import kotlin.jvm.JvmField

/**
 * Suppress silences the long-parameter-list warning for these seven properties.
 */
@Suppress("LongParameterList")
data class AxeRuleResult(
  @JvmField
  val ruleId: String?,
  @JvmField
  val ruleSummary: String?,
  @JvmField
  val axeViewId: String?,
  @JvmField
  val status: String?,
  @JvmField
  var impact: Int,
  @JvmField
  val props: Map<String, Any>?,
  @JvmField
  val isVisibleToUser: Boolean
)
