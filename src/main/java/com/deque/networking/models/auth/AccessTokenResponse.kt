/*
 * Holds a nullable access token, required refresh token and expiry counts.
 */
package com.deque.networking.models.auth

data class AccessTokenResponse(
    val accessTokenValue: String?,

    val expiresIn: Int = 0,

    val refreshExpiresIn: Int = 0,

    val refreshToken: String,

    val tokenType: String? = null,
)
