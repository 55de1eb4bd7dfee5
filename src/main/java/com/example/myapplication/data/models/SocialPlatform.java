/*
 * Pairs each platform constant with a display label and a fixed list of host names. GENERIC has
 * the label "Web Link" and an empty list, so no host name ever appears under it. The lists are
 * chosen at declaration and never changed by this code.
 */
package com.example.myapplication.data.models;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SocialPlatform {
    YOUTUBE("YouTube", CollectionsKt.listOf(new String[]{"youtube.com", "youtu.be"})),
    FACEBOOK("Facebook", CollectionsKt.listOf(new String[]{"facebook.com", "fb.watch"})),
    INSTAGRAM("Instagram", CollectionsKt.listOf("instagram.com")),
    TIKTOK("TikTok", CollectionsKt.listOf("tiktok.com")),
    X_TWITTER("X (Twitter)", CollectionsKt.listOf(new String[]{"x.com", "twitter.com"})),
    /**
     * CollectionsKt.emptyList() gives this constant zero domains, so any lookup through getDomains finds
     * nothing here.
     */
    GENERIC("Web Link", CollectionsKt.emptyList()),
    ;
    private static final EnumEntries<SocialPlatform> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final List<String> domains;
    private SocialPlatform(String displayName, List<String> domains) {
        this.displayName = displayName;
        this.domains = domains;
    }
    public static EnumEntries<SocialPlatform> getEntries() {
        return $ENTRIES;
    }
    public final String getDisplayName() {
        return this.displayName;
    }
    /**
     * Returns the same list object held in the field, not a copy. It holds one or two entries, or
     * none for GENERIC.
     */
    public final List<String> getDomains() {
        return this.domains;
    }
}
