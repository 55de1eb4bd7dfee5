/*
 * Wraps the provider list; an absent providers key decodes as an empty list.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiProviders(
    val providers: List<ApiProvider> = emptyList(),
)
