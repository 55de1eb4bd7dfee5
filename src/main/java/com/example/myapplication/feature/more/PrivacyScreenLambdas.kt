/*
 * Supplies the privacy screen's text blocks and the labels for a delete-all-chats confirmation.
 * The receiverless lambdas fit plain content slots, and the RowScope ones fit slots that lay their
 * content out in a row. Short labels are translated with tr, while the Paragraph blocks are passed
 * their English text directly. Each is a top-level value, so one instance is reused across
 * recompositions.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal val PrivacyStorageNote: @Composable () -> Unit = { Paragraph("Chats, Gems, generated pictures and files, your avatar photo, events, tasks, saved info and settings are stored only in this app on this phone.") }

/**
 * The three Paragraph calls are emitted in the order written, so the order of these lines is the
 * order shown on screen.
 */
internal val PrivacyDataNotes: @Composable () -> Unit = {
        Paragraph("When you send a message or talk in Live, the conversation, attached photos and the context you allow (your name, local time, language, saved info, upcoming events and tasks) are sent to the Zolai GPT server to get an answer from Google Gemini (or OpenAI for GPT). Links you paste are opened as public pages to read them. Voice is recorded only while you talk and is not kept. Sign-in uses Firebase Authentication.")
        Paragraph("Credits are counted in a small record per account (plan, credits left, kinds of use — not what you wrote). Payments go directly to the owner by Touch 'n Go or PayPal.")
        Paragraph("Turn off Google Calendar, Google Tasks, Open websites or \"Hey Zolai\" in Settings to stop those.")
    }

/**
 * Drawn in ZolaiColors.danger, unlike the plain Cancel label, so the destructive choice looks
 * different.
 */
internal val DeleteActionLabel: @Composable RowScope.() -> Unit = {
                Text(
                    tr("Delete"),
                    color = ZolaiColors.danger,
                )
            }

internal val CancelActionLabel: @Composable RowScope.() -> Unit = { Text(tr("Cancel")) }

/**
 * This title is paired with UndoneNote, which supplies the warning body below it.
 */
internal val DeleteAllChatsTitle: @Composable () -> Unit = { Text(tr("Delete all chats?")) }

internal val UndoneNote: @Composable () -> Unit = { Text(tr("This can't be undone.")) }
