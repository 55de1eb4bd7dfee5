package com.example.myapplication.feature.discover

/**
 * One study-site entry: its name, link, short description, the level tags it
 * is marked with, and a short category tag.
 */
data class StudySite(
    val name: String,
    val url: String,
    val about: String,
    val levels: Set<String>,
    val kind: String,
)
