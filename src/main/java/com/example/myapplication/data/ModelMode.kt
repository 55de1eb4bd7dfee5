/*
 * Lists the five model choices, each with an id, display label, subtitle and the plan it belongs
 * to.
 */
package com.example.myapplication.data

/** A selectable model mode and the plan it belongs to. */
enum class ModelMode(val id: String, val label: String, val subtitle: String, val plan: String = "FREE") {
    AUTO("auto", "Auto", "Picks the best model for each question"),
    FAST("fast", "Fast", "Answers quickly"),
    THINKING("thinking", "Thinking", "Solves complex problems", plan = "PLUS"),
    PRO("pro", "Pro", "Advanced reasoning and coding", plan = "PRO"),
    GPT("gpt", "GPT Pro", "OpenAI's most capable model · no web search", plan = "PRO")
}
