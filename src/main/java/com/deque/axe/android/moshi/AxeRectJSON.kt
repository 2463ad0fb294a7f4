package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.AxeRect

/**
 * Represents an [AxeRect] in a format that can be serialized as JSON.
 *
 * @constructor This creates an [AxeRectJSON] out of an [AxeRect].
 */
data class AxeRectJSON(
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int
) {
    constructor(axeRect: AxeRect) : this(
        axeRect.left,
        axeRect.right,
        axeRect.top,
        axeRect.bottom
    )
}
