package com.example.myapplication.feature.agent

/** A topic idea: its title, its prompt and its time. */
internal data class Idea(val title: String, val prompt: String, val time: String)
