/*
 * Wraps one ApiStoreGem for serialization; a missing gem field decodes to ApiStoreGem().
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiStoreOne(
    val gem: ApiStoreGem = ApiStoreGem()
)
