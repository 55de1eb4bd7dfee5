/*
 * Serializable response carrying page previews and image results; either list decodes as empty
 * when its field is absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSourcesResult(
    val sources: List<ApiPagePreview> = emptyList(),
    val images: List<ApiImageResult> = emptyList(),
)
