/*
 * Serializable pay outcome; missing fields decode as failure with empty message.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class PayResult(val ok: Boolean = false, val message: String = "")
