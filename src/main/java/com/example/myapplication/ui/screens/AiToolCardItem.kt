/*
 * Holds four immutable strings; the data class provides value equality and copy().
 */
package com.example.myapplication.ui.screens

data class AiToolCardItem(
    val title: String,
    val category: String,
    val description: String,
    val route: String,
)
