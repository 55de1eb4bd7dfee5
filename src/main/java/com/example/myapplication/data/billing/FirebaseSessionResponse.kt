/*
 * Holds the session token returned by the session endpoint.
 */
package com.example.myapplication.data.billing

data class FirebaseSessionResponse(val session_token: String = "")
