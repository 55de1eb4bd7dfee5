/*
 * Serializable wrapper around one music spec; having no default, decoding fails without it.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiMusicPlan(
    val spec: ApiMusicSpec
)
