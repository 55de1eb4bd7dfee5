/*
 * A named action with JSON arguments. When args is absent, it defaults to an empty object.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ApiAction(
    val name: String,
    val args: JsonObject = JsonObject(emptyMap()),
)
