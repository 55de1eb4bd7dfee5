/*
 * Holds two string constants: a private log tag and a public language name.
 */
package com.example.myapplication.feature.chat;

public final class ChatEngineKt {
    private static final String TAG = "Assistant";
    public static final String TEDIM_LANGUAGE = "Zomi (Tedim)";
}
