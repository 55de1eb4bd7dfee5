/*
 * Serializable pair of a reference and its reason; fields absent from input decode to empty
 * strings.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStudyRef(
    val ref: String = "",
    val why: String = ""
)
