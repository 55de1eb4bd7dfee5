/*
 * Immutable snapshot of the teaching screen's state. Every field has a default, so TeachState()
 * starts with no consent, the Loading stage, no prompt and zero counts.
 */
package com.example.myapplication.feature.teach

import com.example.myapplication.data.net.ApiPrompt

data class TeachState(
    val consent: Boolean = false,
    val stage: TeachStage = TeachStage.Loading,
    val prompt: ApiPrompt? = null,
    val level: Float = 0f,
    val given: Int = 0,
    val playing: Boolean = false,
    val message: String? = null,
    val edited: String? = null,
    val editing: Boolean = false,
    val total: Int = 0,
)
