package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** Requête de traduction d'un PDF, page par page, vers la langue `to`. */
@Serializable
data class ApiPdfTranslate(
    val pages: List<String>,
    val to: String,
    val title: String,
)
