/*
 * Public set of three cache modes; the static block passes values() to enumEntries and keeps
 * nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.ResultKt;

public enum CacheModeLegacy {
    INFERENCE_WITHOUT_CACHE,
    CACHE_CREATION,
    INFERENCE_WITH_CACHE;

    static {
        ResultKt.enumEntries(values());
    }
}
