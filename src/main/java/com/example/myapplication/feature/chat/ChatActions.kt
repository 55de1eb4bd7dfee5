/*
 * Holds a chat's action callbacks; six are required, while find, files, feedback and project
 * default to null.
 */
package com.example.myapplication.feature.chat

/**
 * Data-class equality compares each lambda, so new lambda instances make otherwise matching values
 * unequal.
 */
data class ChatActions(
    val onShare: () -> Unit,
    val onPin: () -> Unit,
    val onRename: () -> Unit,
    val onLock: () -> Unit,
    val onArchive: () -> Unit,
    val onDelete: () -> Unit,
    val onFind: (() -> Unit)? = null,
    val onFiles: (() -> Unit)? = null,
    val onFeedback: (() -> Unit)? = null,
    val onProject: (() -> Unit)? = null
)
