/*
 * Serializable wrapper for one task result; a missing result field decodes to a default
 * ApiTaskResult.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiTaskRunOne(
    val result: ApiTaskResult = ApiTaskResult()
)
