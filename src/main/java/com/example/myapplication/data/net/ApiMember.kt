/*
 * Serializable member record; absent fields default to empty email, role "member", joined 0.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class ApiMember(val email: String = "", val role: String = "member", val joined: Long = 0L)
