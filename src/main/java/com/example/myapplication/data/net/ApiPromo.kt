/*
 * Serializable promo record where every field is optional: percent defaults to zero, label to
 * empty, and until to null.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromo(
    val percent: Int = 0,
    val label: String = "",
    val until: Long? = null,
)
