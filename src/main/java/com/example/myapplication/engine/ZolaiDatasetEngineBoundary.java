/*
 * Exposes fixed descriptive strings for the dataset engine through one shared instance, and packs
 * three of them plus a literal target label into a four-entry map. Nothing here changes after
 * class loading, so callers may read the constants directly or call getEngineMetadata on INSTANCE.
 */
package com.example.myapplication.engine;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ZolaiDatasetEngineBoundary {
    public static final int $stable = 0;

    /**
     * The only instance, because the constructor is private.
     */
    @NotNull
    public static final com.example.myapplication.engine.ZolaiDatasetEngineBoundary INSTANCE = new com.example.myapplication.engine.ZolaiDatasetEngineBoundary();
    
    @NotNull
    public static final java.lang.String ENGINE_NAME = "ZOLAI AI Dataset Engine";
    @NotNull
    public static final java.lang.String REPOSITORY_URL = "https://git.example/dataset-engine.git";
    
    @NotNull
    public static final java.lang.String RUNTIME_STATUS = "SUPPORTING_OFFLINE_PIPELINE";
    
    /**
     * Returns a map of core engine metadata.
     */
    @NotNull
    public final java.util.Map<java.lang.String, java.lang.String> getEngineMetadata() {
        // Builds a new map on each call with keys engine, repo, status and target; Kotlin's mapOf
        // keeps that insertion order when the map is iterated.
        return MapsKt.mapOf(new Pair<>("engine", ENGINE_NAME),
                new Pair<>("repo", REPOSITORY_URL),
                new Pair<>("status", RUNTIME_STATUS),
                new Pair<>("target", "Tedim ZVS Dataset & Corpus Normalization"));
    }
    
    private ZolaiDatasetEngineBoundary() {
        super();
    }
}
