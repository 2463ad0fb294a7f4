/*
 * Holds a rectangle as four integer edges, compared by value.
 */
package com.deque.networking.models.devtools.serializable

data class AxeRect(
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int
)
