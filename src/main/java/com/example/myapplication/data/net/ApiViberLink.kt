/*
 * Serializable code and URL pair; absent fields decode as empty strings.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiViberLink(
    val code: String = "",
    val url: String = "",
)
