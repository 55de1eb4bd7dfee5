/*
 * Holds one starter suggestion's emoji, label and prompt; createsImage defaults to false.
 */
package com.example.myapplication.data

data class StarterChip(
    val emoji: String,
    val label: String,
    val prompt: String,
    val createsImage: Boolean = false
)
