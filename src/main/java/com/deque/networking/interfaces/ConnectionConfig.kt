/*
 * Immutable holder for a realm plus the authentication and database URLs.
 */
package com.deque.networking.interfaces

data class ConnectionConfig (
    val realm: String,
    val authUrl: String,
    val dbUrl: String
    )
