/*
 * Holds one user's preferences, profile details, notification switches and privacy choices as a
 * single immutable value.
 */
package com.example.myapplication.data.models

/**
 * Every parameter has a default, so UserSettings() builds a complete starting value, and changes
 * are made with copy(). Nothing here limits the string options, such as themeMode or
 * whoCanComment, to a fixed set.
 */
data class UserSettings(
    val defaultAiLanguage: String = "English",
    val themeMode: String = "System",
    val isLocalMode: Boolean = false,
    val displayName: String = "",
    val username: String = "",
    val bio: String = "",
    val phoneNumber: String = "",
    val avatarUrl: String? = null,
    val notificationMaster: Boolean = true,
    val notificationNewMessage: Boolean = true,
    val notificationSystem: Boolean = true,
    val notificationUpdates: Boolean = true,
    val notificationAnnouncements: Boolean = true,
    val notificationMentions: Boolean = true,
    val notificationReminders: Boolean = true,
    val notificationPreviewMode: String = "Always",
    val accountVisibility: String = "Public",
    val whoCanMessageMe: String = "Everyone",
    val whoCanComment: String = "Everyone",
    val whoCanMentionMe: String = "Everyone",
    val showOnlineStatus: Boolean = true,
    val showLastSeen: Boolean = true,
    val showActivityStatus: Boolean = true,
    val twoFactorEnabled: Boolean = false
)
