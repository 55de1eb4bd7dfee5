/*
 * Models each update a research stream delivers as a subtype of a sealed interface, so a when over
 * these events can list every case and needs no else branch.
 */
package com.example.myapplication.data.net

/** Events of a research stream. */
sealed interface ResearchEvent {
    /** The planned [parts] of the research. */
    data class Plan(val parts: List<String>) : ResearchEvent

    /** Progress of step [i] with its [status] and number of [sources]. */
    data class Step(val i: Int, val status: String, val sources: Int = 0) : ResearchEvent

    /** The final report is being written. */
    data object Writing : ResearchEvent

    /** Sources behind the report. */
    data class Sources(val sources: List<ApiSource>) : ResearchEvent

    /** One streamed chunk of the report. */
    data class Text(val text: String) : ResearchEvent

    /** Remaining usage. */
    data class Usage(val left: Int) : ResearchEvent

    /**
     * Signals completion and carries no data.
     */
    data object Done : ResearchEvent
    /**
     * Reports an error through its message text.
     */
    data class Failure(val message: String) : ResearchEvent
}
