/*
 * Sends one canvas edit to the API with the document, instruction, optional selection, a kind of
 * code or text and the current language, then passes the result to onResult.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.data.net.ApiCanvasRequest
import kotlinx.coroutines.CoroutineScope

internal class CanvasEditWork(
    private val onResult: (String) -> Unit,
    private val model: StudioViewModel,
    private val doc: String,
    private val instruction: String,
    private val selection: String?,
    private val code: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            try {
                val r = model.api.canvasEdit(
                    ApiCanvasRequest(
                        doc = doc, instruction = instruction, selection = selection,
                        kind = if (code) "code" else "text", language = model.settings.current().language,
                    ),
                )
                onResult(r)

                // Cleared only after onResult returns, so an exception thrown by onResult is also
                // reported as a failure.
                model.error.value = null
            } catch (e: Exception) {
                model.failed(e, "Canvas could not make that change.")
            } finally {
                // Runs on success and failure alike, so the busy flag never stays set.
                model.canvasBusy.value = false
            }
        }
}
