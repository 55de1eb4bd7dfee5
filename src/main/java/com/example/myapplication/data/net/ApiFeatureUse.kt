/*
 * Serializable record of a name with requests, errors and avgMs integers, each defaulting to zero
 * when absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiFeatureUse(
    val name: String = "",
    val requests: Int = 0,
    val errors: Int = 0,
    val avgMs: Int = 0,
)
