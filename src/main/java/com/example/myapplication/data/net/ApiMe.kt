/*
 * Serializable account record; absent fields decode as non-admin with an empty email.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class ApiMe(val admin: Boolean = false, val email: String = "")
