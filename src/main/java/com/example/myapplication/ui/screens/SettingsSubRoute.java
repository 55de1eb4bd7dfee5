/*
 * Lists the settings destinations, with MAIN as the root page.
 */
package com.example.myapplication.ui.screens;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SettingsSubRoute {
    MAIN,
    PROFILE,
    NOTIFICATIONS,
    ACCOUNT_PRIVACY,
    SECURITY_PRIVACY,
    HELP_SUPPORT,
    ABOUT;

    /**
     * Built once in declaration order, so index order matches the constants above.
     */
    private static final EnumEntries<SettingsSubRoute> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SettingsSubRoute> getEntries() {
        return ENTRIES;
    }
}
