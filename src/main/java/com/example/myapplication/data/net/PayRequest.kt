/*
 * Serializable pay request naming an item; "from" defaults to "android" when omitted.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable data class PayRequest(val item: String, val from: String = "android")
