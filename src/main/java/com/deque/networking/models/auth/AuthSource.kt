/*
 * Declares a token and auth-header getter, plus the API-key and access-token header names.
 */
package com.deque.networking.models.auth

interface AuthSource {

    fun getToken(): String
    fun getAuthHeader(): String

    companion object {
        const val API_KEY_HEADER = "X-Api-Key"

        const val ACCESS_TOKEN_HEADER = "authorization"
    }
}
