/*
 * Describes a rule by id, integer impact, standard and summary.
 */
package com.deque.networking.models.devtools.serializable

data class AxeRule(
  val id: String,
  val impact: Int,
  val standard: String,
  val summary: String
)
