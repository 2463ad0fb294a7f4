package com.deque.networking.models.devtools.serializable

/**
 * Container for objects which may be generated but not directly part of a11y violation result.
 */
data class AxeContext(
    var axeView: AxeView? = null,
    var axeDevice: AxeDevice? = null,
    var screenshot: String? = null,
    var axeMetaData: AxeMetaData? = null
)
