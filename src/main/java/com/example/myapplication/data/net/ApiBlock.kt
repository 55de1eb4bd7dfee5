/*
 * Serializable payload pairing an email address with an on/off flag.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiBlock(val email: String, val on: Boolean)
