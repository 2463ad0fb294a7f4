/*
 * Carries token response fields, with both expiry values defaulting to zero.
 */
package com.deque.axe.android.moshi

internal data class TokenResponseJson(
    val access_token: String?,
    val expires_in: Int = 0,
    val refresh_expires_in: Int = 0,
    val refresh_token: String,
    val token_type: String?,
)
