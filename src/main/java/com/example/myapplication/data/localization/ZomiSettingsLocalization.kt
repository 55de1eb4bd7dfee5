/*
 * Supplies the display strings for the settings, contact and support/feedback screens in two
 * languages, keyed by stable identifiers. The two private maps share one key set, and get chooses
 * a map from its flag, falling back step by step so that a caller always receives some non-null
 * string. Nothing changes after the maps are built, so lookups may happen in any order and from
 * any caller.
 */
package com.example.myapplication.data.localization

/**
 * As a Kotlin object this is a single shared instance, and both maps are built once when it is
 * first accessed. Callers reach the strings only through get, because the maps are private.
 */
object ZomiSettingsLocalization {
    /**
     * This is the map used when isZom is true, and it currently holds exactly the same keys as
     * enDictionary. A key added here but not to enDictionary is never seen when isZom is false;
     * that caller gets the raw key instead. Some values, such as "settings_title" and "dark_mode",
     * match the English text, and they are still looked up here first.
     */
    private val zomDictionary = mapOf(
        // General
        "settings_title" to "Settings",
        "settings_subtitle" to "ZOLAI AI Server & kidalna setting khempeuh",
        "settings_saved_success" to "Settings khempeuh hoih tak Kholzo hi",
        
        // Cloud Status
        "cloud_status_title" to "✨ ZOLAI AI Cloud Status",
        "status_online" to "Status: Online (Server muanhuai om hi)",
        "cloud_info_desc" to "AI provider khempeuh ZOLAI Server in kidalna tawh len hi.\nDevice tungah API Key kisam lo hi.",
        "provider_routing_info" to "Provider: ZOLAI Server Managed\nModel: Auto Routing Engine",
        
        // Language & Mode
        "system_language_pref" to "System & kam pau Setting",
        "free_local_ai_mode" to "Free Local AI Mode",
        "free_local_ai_desc" to "Net om loh nangawn in ZOLAI Local Engine kizang thei hi.",
        "response_language" to "AI kam pau (Response Output Language)",
        "theme_appearance" to "Muhdan & Theme",
        "dark_mode" to "Dark Mode",
        "light_mode" to "Light Mode",
        "system_mode" to "System Theme",
        
        // Account Section
        "account_settings" to "Account Settings",
        "profile_settings" to "Profile Setting",
        "notifications_settings" to "Theihsakna setting",
        "privacy_settings" to "Mite’Privacy Setting",
        "security_settings" to "Privacy Setting (kidalna)",
        "voice_audio_settings" to "Voice & Audio Setting",
        "storage_data_settings" to "Storage & Data Setting",
        "usage_credits" to "Credits & Usage Kizatna",
        "subscription_billing" to "Subscription & Billing Setting",
        
        // Support Section
        "help_support" to "huhna & Support",
        "feedback" to "Thugen kikna",
        "about_product" to "A Thu (About ZOLAI GPT)",
        
        // Actions
        "logout" to "Paikhia (Sign Out)",
        "delete_account" to "phiat (Delete Account)",
        "confirm" to "Kipatsak in",
        "cancel" to "nial",
        "save_settings" to "Khol (Save Settings)",
        
        // Accessibility
        "close_button_acc" to "Khaakna button",
        "save_button_acc" to "Settings kholna button",
        "switch_acc" to "Free Local AI Mode switch",

        // Contact & Social
        "contact_social_title" to "Contact & Social",
        "contact_social_subtitle" to "ZOLAI AI tawh kizopna, huhna leh update ngahna.",
        "follow_connect" to "Zui in / Kizom in",
        "contact_chat" to "Houlim in / Kizom in",
        "facebook_desc" to "ZOLAI Facebook man zui in",
        "instagram_desc" to "ZOLAI Instagram zui in",
        "x_desc" to "ZOLAI X man zui in",
        "whatsapp_desc" to "WhatsApp in houlim in",

        // Support & Feedback
        "support_section_title" to "Support & Feedback",
        "report_problem" to "A Hiansa/Thuteng Puak in (Report a Problem)",
        "send_feedback" to "Thugen kikna (Send Feedback)",
        "contact_support" to "Huhna Ngahna (Contact Support)",

        "problem_type" to "Thuthang Nam (Problem Type)",
        "problem_description" to "A Thu Kicing (Description)",
        "submit_report" to "Report Khup in (Submit Report)",
        "report_sent" to "Report Kihakzo Hi (Report Sent)",
        "thank_you_report" to "ZOLAI hong bawlhoihsak manin lungdam hi.",

        "feedback_category" to "Thugen Nam (Category)",
        "feedback_text" to "Thugen A Thu (Feedback)",
        "submit_feedback" to "Thugen Khup in (Submit Feedback)",
        "feedback_sent" to "Thugen Kihakzo Hi (Feedback Sent)",
        "thank_you_feedback" to "Na ngaihsutna manpha tak hong zaksak manin lungdam hi."
    )

    /**
     * This map is the fallback for both modes, so it should hold every key used by callers. A key
     * missing from both maps is shown to the user as the bare identifier, for example
     * "settings_title". Comments only group entries here; mapOf itself keeps no sections.
     */
    private val enDictionary = mapOf(
        // General
        "settings_title" to "Settings",
        "settings_subtitle" to "Universal AI Provider & Secure Backend Management",
        "settings_saved_success" to "Settings Saved Successfully",
        
        // Cloud Status
        "cloud_status_title" to "✨ ZOLAI AI Cloud Status",
        "status_online" to "Status: Online",
        "cloud_info_desc" to "AI providers are securely managed by ZOLAI backend.\nNo API keys are required on your device.",
        "provider_routing_info" to "Provider: Managed by ZOLAI Server\nModel: Auto Routing Engine",
        
        // Language & Mode
        "system_language_pref" to "System & Language Preferences",
        "free_local_ai_mode" to "Free Local AI Mode",
        "free_local_ai_desc" to "Uses local Tedim rules and corpus.",
        "response_language" to "Response Output Language",
        "theme_appearance" to "Theme Appearance",
        "dark_mode" to "Dark Mode",
        "light_mode" to "Light Mode",
        "system_mode" to "System",
        
        // Account Section
        "account_settings" to "Account Settings",
        "profile_settings" to "Profile Settings",
        "notifications_settings" to "Notifications Settings",
        "privacy_settings" to "Privacy Settings",
        "security_settings" to "Security Settings",
        "voice_audio_settings" to "Voice & Audio Settings",
        "storage_data_settings" to "Storage & Data Settings",
        "usage_credits" to "Credits & Usage",
        "subscription_billing" to "Subscription & Billing",
        
        // Support Section
        "help_support" to "Help & Support",
        "feedback" to "Feedback",
        "about_product" to "About ZOLAI GPT",
        
        // Actions
        "logout" to "Sign Out / Logout",
        "delete_account" to "Delete Account",
        "confirm" to "Confirm",
        "cancel" to "Cancel",
        "save_settings" to "Save Settings",
        
        // Accessibility
        "close_button_acc" to "Close button",
        "save_button_acc" to "Save settings button",
        "switch_acc" to "Free Local AI Mode toggle switch",

        // Contact & Social
        "contact_social_title" to "Contact & Social",
        "contact_social_subtitle" to "Connect with ZOLAI and get help, updates, or support.",
        "follow_connect" to "Follow / Connect",
        "contact_chat" to "Contact / Chat",
        "facebook_desc" to "Follow us on Facebook",
        "instagram_desc" to "Follow us on Instagram",
        "x_desc" to "Follow us on X",
        "whatsapp_desc" to "Chat with us on WhatsApp",

        // Support & Feedback
        "support_section_title" to "Support & Feedback",
        "report_problem" to "Report a Problem",
        "send_feedback" to "Send Feedback",
        "contact_support" to "Contact Support",

        "problem_type" to "Problem Type",
        "problem_description" to "Description",
        "submit_report" to "Submit Report",
        "report_sent" to "Report Sent",
        "thank_you_report" to "Thank you for helping us improve ZOLAI.",

        "feedback_category" to "Category",
        "feedback_text" to "Feedback",
        "submit_feedback" to "Submit Feedback",
        "feedback_sent" to "Feedback Sent",
        "thank_you_feedback" to "Thank you for your valuable feedback."
    )

    /**
     * Resolves a key to display text and never returns null or throws for a missing key. isZom
     * defaults to true, so get("logout") gives "Paikhia (Sign Out)" while get("logout", false)
     * gives "Sign Out / Logout". An unknown key such as "foo" returns "foo" in either mode.
     */
    fun get(key: String, isZom: Boolean = true): String {
        // The flag only chooses where the lookup starts; the English map is consulted on both
        // branches.
        return if (isZom) {
            // This is a three-step Elvis chain: it tries zomDictionary first, then enDictionary,
            // then the key itself. For example, a key present only in enDictionary yields its
            // English text even when isZom is true.
            zomDictionary[key] ?: enDictionary[key] ?: key
        } else {
            // The English branch never consults zomDictionary, so an entry present only in that
            // map is unreachable here and the key string is returned instead.
            enDictionary[key] ?: key
        }
    }
}
