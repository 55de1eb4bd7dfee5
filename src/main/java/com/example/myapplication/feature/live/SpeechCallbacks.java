/*
 * Receives partial and final recognized text, level updates, and no-result notices.
 */
package com.example.myapplication.feature.live;

/** Callbacks from speech recognition. */
public interface SpeechCallbacks {
    void onFinal(String text);

    void onLevel(float level);

    void onNothing(boolean silent);

    void onPartial(String text);
}
