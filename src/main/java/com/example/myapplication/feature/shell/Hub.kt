/*
 * The hubs of the More screen. Each has the id that HUB_GROUPS, HUB_COLORS, the tab pins and the
 * tab bar use, an English label and note (shown through tr), and an icon. byId resolves a stored or
 * tapped id back to its hub.
 */
package com.example.myapplication.feature.shell

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Podcasts
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.ui.graphics.vector.ImageVector

enum class Hub(val id: String, val label: String, val note: String, val icon: ImageVector) {
    RESEARCH("research", "Deep research", "Many sources, one cited report", Icons.Filled.Science),
    AGENT("agent", "Agent", "Plans and does a whole job", Icons.Filled.SmartToy),
    TEACH("teach", "Teach Zomi", "Help Zolai GPT learn Zomi", Icons.Filled.School),
    BIBLE("bible", "Tedim Bible", "Read and listen to the Tedim Bible", Icons.AutoMirrored.Filled.MenuBook),
    PLANS("plans", "Plans", "Credits and plans", Icons.Filled.WorkspacePremium),
    HELP("help", "Help", "Help center", Icons.AutoMirrored.Filled.Help),
    COMPUTER("computer", "Computer", "Zolai GPT works on a computer for you", Icons.Filled.Computer),
    OFFLINE("offline", "Offline AI", "Answers without the internet", Icons.Filled.CloudOff),
    TEAMS("teams", "Teams", "Share Gems and chats with your team", Icons.Filled.Groups),
    STORE("store", "Gem store", "Gems made by others", Icons.Filled.Storefront),
    TELEGRAM("telegram", "Telegram", "Zolai GPT in Telegram", Icons.AutoMirrored.Filled.Send),
    MCP("mcp", "MCP servers", "Connect your own tools", Icons.Filled.Hub),
    VIDEO("video", "Video", "Short clips from words", Icons.Filled.Videocam),
    MUSIC("music", "Music", "Songs and music from words", Icons.Filled.MusicNote),
    PODCAST("podcast", "Audio overview", "Any text as a two-voice podcast", Icons.Filled.Podcasts),
    INTERPRETER("interpreter", "Interpreter", "Talk across two languages", Icons.Filled.Translate),
    CANVAS("canvas", "Canvas", "Write and edit with AI", Icons.Filled.Brush),
    PROJECTS("projects", "Projects", "Chats and files in one place", Icons.Filled.Folder),
    KNOWLEDGE("knowledge", "Knowledge", "Answers from your documents", Icons.Filled.AutoStories),
    DISCOVER("discover", "Discover", "News and stories", Icons.Filled.Explore),
    SCHEDULED("scheduled", "Scheduled", "Tasks done for you on time", Icons.Filled.Schedule),
    PLUGINS("plugins", "Plugins", "WhatsApp, Gmail, Binance, Agoda…", Icons.Filled.Extension),
    LIBRARY("library", "Library", "Your pictures and files", Icons.Filled.PhotoLibrary),
    CUSTOMIZE("customize", "Customize", "Settings", Icons.Filled.Tune),
    GEMS("gems", "Gems", "Your own assistants", Icons.Filled.Diamond);

    companion object {
        /** The hub with this id, or null when none has it (an empty or stale stored id). */
        fun byId(id: String): Hub? = entries.firstOrNull { it.id == id }
    }
}
