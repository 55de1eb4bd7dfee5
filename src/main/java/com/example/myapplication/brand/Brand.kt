/*
 * Collects the app's brand text: fixed names as compile-time constants, and display strings as
 * getters that call tr on every read instead of storing a value.
 */
package com.example.myapplication.brand

// All user-facing brand strings.
object Brand {
    const val name = "Zolai GPT"
    const val modelName = "Zolai GPT Flash"
    const val wakePhraseDefault = "Hey Zolai"

    val liveTitle get() = tr("Live")
    val gemsTitle get() = tr("Gems")
    val recent get() = tr("Recent")
    val searchChats get() = tr("Search for chats")
    val settingsHelp get() = tr("Settings & help")
    val composerHint get() = tr("Ask Zolai GPT")
    val showThinking get() = tr("Show thinking")
    val premadeGems get() = tr("Premade by Zolai GPT")
    val disclaimer get() = tr("Zolai GPT is AI and can make mistakes.")

    /**
     * A blank or whitespace-only name falls back to a tr greeting; otherwise the name follows an
     * untranslated "Hi ", so "Ana" gives "Hi Ana".
     */
    fun greeting(firstName: String) =
        if (firstName.isBlank()) tr("Hi there") else "Hi $firstName"

    // Welcome headline: the greeting followed by the greeting question.
    fun headline(firstName: String) = "${greeting(firstName)}, $greetingQuestion"
    val greetingQuestion get() = tr("what can I help with?")
}
