/*
 * Holds the app's fixed contact, website and attribution data: a support address, social links,
 * credit lines and website addresses. It exposes them through the single INSTANCE and static
 * constants.
 */
package com.example.myapplication.feature.more;

import kotlin.collections.CollectionsKt;

import com.example.myapplication.ui.components.SocialLinkItem;
import com.example.myapplication.ui.components.ZolaiComponentsKt;

import java.util.List;

public final class Links {

    public static final Links INSTANCE = new Links();
    /**
     * Read once during class setup from ZolaiComponentsKt. getSocial returns this same list object
     * on every call.
     */
    private static final List<SocialLinkItem> social = ZolaiComponentsKt.getZOLAI_SOCIAL_LINKS();
    private static final List<String> credits = CollectionsKt.listOf(new String[]{
            "Tedim Bible 77 (Lai Siangtho) — bundled offline Bible database",
            "English–Zomi OPUS Tatoeba v20230412 — Zomi Language Corpora, CC0-1.0",
            "Zolai Tedim glossary and grammar notes — ZOLAI GPT backend corpus",
            "Instrument Serif — SIL Open Font License 1.1"
    });
    public static final int $stable = 8;
    private Links() {}

    public static final String OFFICIAL_WEBSITE = "https://app-site.example/";
    public static final String WEBSITE_HOST     = "app-site.example";

    public final String getSupportEmail() { return "support@app-site.example"; }

    public final List<SocialLinkItem> getSocial() { return social; }

    public final List<String> getCredits() {
        return credits;
    }

    /**
     * Joined to OFFICIAL_WEBSITE with no separator, so that constant must keep its trailing slash.
     * WEBSITE_HOST is a separate literal and must be changed in step with it.
     */
    public static final String PRIVACY = OFFICIAL_WEBSITE + "privacy-policy";
    public static final String TERMS   = OFFICIAL_WEBSITE + "terms-of-use";
}
