/*
 * Private data class describing a plan: id, title, price text, credits and description.
 */
package com.example.myapplication.ui.screens

internal data class V2Plan(
    val id: String,
    val title: String,
    val price: String,
    val credits: Int,
    val description: String
)
