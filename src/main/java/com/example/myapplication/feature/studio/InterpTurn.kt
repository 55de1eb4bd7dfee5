package com.example.myapplication.feature.studio

/**
 * One interpreter turn: who it came [from], what was [heard], and the resulting [text].
 */
data class InterpTurn(val from: String, val heard: String, val text: String)
