/*
 * Integer point whose constructor takes Y before X, so positional calls must follow that order.
 */
package com.deque.networking.models.devtools.serializable

data class AxePoint(val valueY: Int, val valueX: Int)
