/*
 * Wraps a context and a string as a no-argument callback that forwards both to one helper.
 */
package com.example.myapplication.feature.chat

// Several context-and-text callbacks share this class; [classId] picks the one to run.
internal class ContextTextAction(
    private val context: android.content.Context,
    private val text: String,
    private val classId: Int,
) : () -> Unit {
    /**
     * Ids outside 0–2, including negatives, all reach copyMessageText.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> shareFile(context, text)
        1 -> saveFile(context, text)
        2 -> openFile(context, text)
        else -> copyMessageText(context, text)
    }
}
