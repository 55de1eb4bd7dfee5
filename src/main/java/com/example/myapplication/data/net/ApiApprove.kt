/*
 * Serializable payload carrying a single yes-or-no decision in its approve field.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiApprove(val approve: Boolean)
