/*
 * Pairs one ApiStudy with a cached flag, each defaulting when absent from the payload.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStudyOne(
    val study: ApiStudy = ApiStudy(),
    val cached: Boolean = false,
)
