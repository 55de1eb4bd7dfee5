package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ApiSourcesResult

/**
 * 消息级回调的分组。
 * 从 onEdit 起的字段带无操作默认值，调用方可按需只传自己关心的回调
 * （onFeedback 到 onBranch 仍必填）。
 */
data class MessageCallbacks(
    val onFeedback: (Message, Int) -> Unit,
    val onRegenerate: (Message) -> Unit,
    val onOpenUrl: (String) -> Unit,
    val onImage: (String) -> Unit,
    val onEditImage: (String) -> Unit,
    val onBranch: (Message) -> Unit,
    val onEdit: (Message) -> Unit = {},
    val onResend: (Message) -> Unit = {},
    val onDelete: (Message) -> Unit = {},
    val onExport: (Message, String) -> Unit = { _, _ -> },
    val onCorrect: (Message, String) -> Unit = { _, _ -> },
    val onBuildApk: (Message) -> Unit = {},
    val canBuildApk: (String) -> Boolean = { false },
    val onBuildCard: (Message, ToolAction) -> Unit = { _, _ -> },
    val onReadAloud: (Message) -> Unit = {},
    val readingAloud: String? = null,
    val onFollowUp: (String) -> Unit = {},
    val loadSources: suspend (Message) -> ApiSourcesResult? = { null },
    val onSideChat: (() -> Unit)? = null,
)
