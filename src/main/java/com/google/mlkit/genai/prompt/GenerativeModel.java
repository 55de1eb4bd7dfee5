/*
 * Model contract: checkStatus and generateContent are Kotlin suspend functions taking a
 * Continuation, while download returns a Flow.
 */
package com.google.mlkit.genai.prompt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GenerativeModel {
    Object checkStatus(Continuation continuation);

    Flow download();

    Object generateContent(String str, Continuation continuation);
}
