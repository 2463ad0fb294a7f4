package com.deque.axe.android.wrappers

import com.deque.networking.models.devtools.serializable.AxeRect

/**
 * A text found on screen and where it stands.
 */
data class TextBoundsInScreen(
    val text: String,
    val boundsInScreen: AxeRect
)
