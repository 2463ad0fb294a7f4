/*
 * Records a device's screen height, width and dpi, plus optional name, OS and OS version.
 */
package com.deque.networking.models.devtools.serializable

data class AxeDevice(
    val dpi: Float,
    val name: String?,
    val os: String?,
    val osVersion: String?,
    val screenHeight: Int,
    val screenWidth: Int
)
