package com.deque.networking.models.devtools.serializable

/**
 * The key of a stored result: the three path parts that the service's calls take.
 */
data class AxeDevToolsResultKey(
    val userId: String,
    val packageName: String,
    val resultId: String
)
