/*
 * Models each update a chat stream delivers as a subtype of a sealed interface. Besides answer
 * text, events carry citations, app actions, base64 files, usage, memory facts and follow-ups, and
 * a when over them can be exhaustive without an else branch.
 */
package com.example.myapplication.data.net

/** Events of a chat stream. */
sealed interface StreamEvent {
    /** Sources to cite with the answer. */
    data class Sources(val sources: List<ApiSource>) : StreamEvent

    /** A reasoning step label. */
    data class Thought(val text: String) : StreamEvent

    /** One streamed chunk of the answer. */
    data class Text(val text: String) : StreamEvent

    /** An action the app is asked to perform. */
    data class Action(val action: ApiAction) : StreamEvent

    /** A file with its content in base64. */
    data class File(val name: String, val mime: String, val base64: String) : StreamEvent

    /** Remaining usage and whether it is running low. */
    data class Usage(val left: Int, val low: Boolean) : StreamEvent

    /** Facts to add to memory. */
    data class Memory(val add: List<String>) : StreamEvent

    /** Suggested follow-up questions. */
    data class FollowUps(val questions: List<String>) : StreamEvent

    /**
     * Signals completion and carries no data.
     */
    data object Done : StreamEvent
    /**
     * Reports an error through its message text.
     */
    data class Failure(val message: String) : StreamEvent
}
