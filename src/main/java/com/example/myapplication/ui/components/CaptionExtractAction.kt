/*
 * Bundles the URL, coroutine scope and every UI state a caption extraction touches into one
 * no-argument callback. Two public constructors pick the handler: the one starting with the URL
 * runs submitCaptionExtract, and the one starting with the scope runs startCaptionExtract. The
 * same ten values reach either handler, in the same order.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// classId selects which of the two extract handlers runs.
internal class CaptionExtractAction private constructor(private val classId: Int, private val url: String, private val state: MutableState<*>, private val scope: CoroutineScope, private val status: MutableState<*>, private val busy: MutableState<*>, private val error: MutableState<*>, private val sourceCues: MutableState<*>, private val readyCallback: State<*>, private val cues: MutableState<*>, private val manualIndex: MutableState<*>) : () -> Any? {
    /**
     * The parameter order (String, then a state, then the scope) is what separates this overload
     * from the other, and it selects id 1.
     */
    constructor(url: String, state: MutableState<*>, scope: CoroutineScope, status: MutableState<*>, busy: MutableState<*>, error: MutableState<*>, sourceCues: MutableState<*>, readyCallback: State<*>, cues: MutableState<*>, manualIndex: MutableState<*>) : this(1, url, state, scope, status, busy, error, sourceCues, readyCallback, cues, manualIndex)

    /**
     * Starting with the scope gives this overload a different signature and selects id 0.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, status: MutableState<*>, url: String, busy: MutableState<*>, error: MutableState<*>, sourceCues: MutableState<*>, readyCallback: State<*>, cues: MutableState<*>, manualIndex: MutableState<*>) : this(0, url, state, scope, status, busy, error, sourceCues, readyCallback, cues, manualIndex)

    override fun invoke(): Any? = when (classId) {
        0 -> startCaptionExtract(url, state, scope, status, busy, error, sourceCues, readyCallback, cues, manualIndex)
        else -> submitCaptionExtract(url, state, scope, status, busy, error, sourceCues, readyCallback, cues, manualIndex)
    }
}
