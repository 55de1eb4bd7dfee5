/*
 * Wraps a list of ApiTeamMessage; a missing messages key decodes as an empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTeamMessages(
    val messages: List<ApiTeamMessage> = emptyList(),
)
