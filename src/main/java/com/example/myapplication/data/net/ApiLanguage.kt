/*
 * Wraps one language string for serialization; an absent field decodes as empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiLanguage(
    val language: String = ""
)
