/*
 * Serializable ok flag with message; absent fields decode to false and empty.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiOk(
    val ok: Boolean = false,
    val message: String = ""
)
