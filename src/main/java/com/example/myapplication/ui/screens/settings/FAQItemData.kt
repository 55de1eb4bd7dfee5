package com.example.myapplication.ui.screens.settings

/**
 * Item de FAQ com pergunta e resposta
 */
data class FAQItemData(
    val question: String,
    val answer: String
)
