/*
 * Holds ApiKnowledgeDoc entries plus a max; absent fields decode as an empty list and 20.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiKnowledgeList(
    val docs: List<ApiKnowledgeDoc> = emptyList(),
    val max: Int = 20
)
