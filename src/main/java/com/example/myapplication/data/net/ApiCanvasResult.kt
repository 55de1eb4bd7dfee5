package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Result of a canvas run.
 * @property text the resulting text.
 */
@Serializable
data class ApiCanvasResult(val text: String = "")
