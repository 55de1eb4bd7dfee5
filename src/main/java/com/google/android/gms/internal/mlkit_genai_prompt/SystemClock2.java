/*
 * Single shared clock that returns wall-clock time from System.currentTimeMillis, in milliseconds
 * since the Unix epoch; the private constructor keeps instance the only object.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

final class SystemClock2 implements Clock2 {
    public static final SystemClock2 instance = new SystemClock2();

    private SystemClock2() {
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.Clock2
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
