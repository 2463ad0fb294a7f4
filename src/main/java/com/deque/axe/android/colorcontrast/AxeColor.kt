package com.deque.axe.android.colorcontrast

/**
 * A colour as one ARGB value.
 */
data class AxeColor(val color: Int)
