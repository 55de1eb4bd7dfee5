package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Карта: идентификатор, название, цвет, номер и держатель. */
@Serializable
data class ApiWallet(
    val id: String = "",
    val name: String = "",
    val color: String = "#0D4EA6",
    val number: String = "",
    val holder: String = "",
)
