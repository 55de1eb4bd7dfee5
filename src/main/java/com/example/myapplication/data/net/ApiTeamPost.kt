/*
 * Serializable body with text plus an ask flag, which defaults to false when absent.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTeamPost(val text: String, val ask: Boolean = false)
