/*
 * Builds a support email from the user's subject and description, adds device diagnostics to the
 * body and hands it to an email app. It first tries a mailto intent that an email client can open
 * directly. If nothing resolves it, it falls back to a generic send intent shown in a chooser.
 * Problems are reported through toasts rather than thrown.
 */
package com.example.myapplication.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

object SupportEmailHelper {
    const val SUPPORT_EMAIL = "support@mail.example"

    fun sendSupportEmail(context: Context, subject: String, body: String) {
        val trimmedSubject = subject.trim()
        val trimmedDescription = body.trim()

        // The check runs after trimming, so input made only of spaces or newlines is rejected and
        // no intent is started.
        if (trimmedSubject.isBlank() || trimmedDescription.isBlank()) {
            Toast.makeText(context, "Subject and description cannot be blank.", Toast.LENGTH_SHORT).show()
            return
        }

        // Bundle device/app diagnostics
        val androidVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        val deviceMake = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        val packageVersion = "1.0.0 (Build Release)"

        val diagnostics = buildString {
            append("\n\n--- Diagnostics ---")
            append("\nApp Version: $packageVersion")
            append("\nAndroid Version: $androidVersion (SDK $sdkVersion)")
            append("\nDevice: $deviceMake $deviceModel")
        }

        // For a description of Crash, the body becomes Crash, a blank line, a Diagnostics header,
        // then one line each for the app version, the Android release with its SDK level, and the
        // device make and model.
        val fullBody = trimmedDescription + diagnostics

        // Open native email intent (ACTION_SENDTO with mailto: scheme)
        val mailtoUri = Uri.parse("mailto:$SUPPORT_EMAIL").buildUpon()
            .appendQueryParameter("subject", trimmedSubject)
            .appendQueryParameter("body", fullBody)
            .build()

        // NEW_TASK lets the activity start from a Context that is not an Activity, such as an
        // application context.
        val intent = Intent(Intent.ACTION_SENDTO, mailtoUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // If no dedicated mailto handler is registered, use Intent.createChooser as a secondary option
                val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
                    putExtra(Intent.EXTRA_SUBJECT, trimmedSubject)
                    putExtra(Intent.EXTRA_TEXT, fullBody)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(Intent.createChooser(fallbackIntent, "Send Support Email"))
            }
        } catch (e: Exception) {
            // Any exception thrown while resolving or starting either intent ends here with a long
            // toast.
            Toast.makeText(context, "No email application found on device.", Toast.LENGTH_LONG).show()
        }
    }
}
