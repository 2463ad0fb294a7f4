/*
 * Rule settings record; of its fields, only ignored can be reassigned.
 */
package com.deque.networking.models.devtools.serializable

data class RuleConf(
  @JvmField val impact: Int,
  @JvmField val standard: String,
  @JvmField val summary: String,
  @JvmField var ignored: Boolean,
  @JvmField val experimental: Boolean?)
