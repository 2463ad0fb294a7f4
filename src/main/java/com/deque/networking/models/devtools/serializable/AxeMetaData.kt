/*
 * Holds scan metadata exposed as plain Java fields; only appIdentifier may be null.
 */
package com.deque.networking.models.devtools.serializable

data class AxeMetaData(
    @JvmField
    val appIdentifier: String?,
    @JvmField
    val screenTitle: String,
    @JvmField
    val analysisTimestamp: Long,
    @JvmField
    val axeVersion: String
)
