/*
 * Relative time labels for chat lists ("5 minutes ago", "Yesterday"), used by the workspace hub's
 * "Updated …" lines.
 */
package com.example.myapplication.ui

object DateUtils {
    fun relativeMessageTime(timestamp: Long): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(
            timestamp,
            System.currentTimeMillis(),
            android.text.format.DateUtils.MINUTE_IN_MILLIS
        ).toString()
}
