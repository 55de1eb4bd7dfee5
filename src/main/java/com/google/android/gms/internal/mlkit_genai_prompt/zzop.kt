/*
 * Suspending function that always returns the constant 4352.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

internal suspend fun zzop(): Int = 4352
