/*
 * Serializable body with one origin field that defaults to android when not given.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiFrom(val from: String = "android")
