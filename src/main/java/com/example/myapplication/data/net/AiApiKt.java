/*
 * Holds file-level constants for the network layer: a fallback server address, a private log tag,
 * and a fixed map from short topic keys to plain-language news descriptions. The map is
 * package-visible, so only classes in this package can read it.
 */
package com.example.myapplication.data.net;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AiApiKt {
    /**
     * Compile-time String constant, so Java copies its value into every class that reads it;
     * changing it means rebuilding those readers too.
     */
    public static final String FALLBACK_SERVER_URL = "https://ai-server.example";
    private static final String TAG = "API";
    // Topic key -> description of the news to look for
    static final Map<String, String> DISCOVER_TOPICS = MapsKt.mapOf(new Pair("foryou",
            "the most important world news right now"), new Pair("top", "top headlines worldwide today"),
            new Pair("myanmar", "news from Myanmar (Burma)"),
            new Pair("zomi", "news about the Zomi / Chin people and Chin State, Myanmar, and the Zomi diaspora"),
            new Pair("tech", "technology, AI and science news"),
            new Pair("business", "business, markets and economy news"),
            new Pair("faith", "Christian and faith-related world news"), new Pair("sports", "sports news"),
            new Pair("culture", "arts, culture and entertainment news"), new Pair("asia", "news from Asia"),
            new Pair("science", "science and space news"), new Pair("health", "health and medicine news"));
}
