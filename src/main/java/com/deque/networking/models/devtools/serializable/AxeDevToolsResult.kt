/*
 * Pairs a nullable AxeResult with its AxeDevToolsResultKey in one read-only holder.
 */
package com.deque.networking.models.devtools.serializable

class AxeDevToolsResult(
    val axeResult: AxeResult?,
    val axeDevToolsResultKey: AxeDevToolsResultKey
)
