/*
 * Kinds of session operation; the static block hands values() to enumEntries and keeps nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.ResultKt;

enum SessionOperation {
    CREATE,
    INFERENCE,
    COUNT_TOKENS,
    CLOSE;

    static {
        ResultKt.enumEntries(values());
    }
}
