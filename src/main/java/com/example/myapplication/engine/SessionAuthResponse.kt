/*
 * Session auth reply with two nullable token fields and two expiry fields that share one default.
 */
package com.example.myapplication.engine

data class SessionAuthResponse(
    val token: String? = null,
    val session_token: String? = null,
    val expires_in: Long = 2592000L,
    val expires_in_seconds: Long = 2592000L,
    val token_type: String = "Bearer"
)
