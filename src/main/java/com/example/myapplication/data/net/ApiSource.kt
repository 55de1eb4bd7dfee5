/*
 * Holds a source's title and URL as a kotlinx-serializable wire record.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiSource(val title: String, val url: String)
