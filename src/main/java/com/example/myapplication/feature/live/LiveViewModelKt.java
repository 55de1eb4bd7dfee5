/*
 * Holds only a private log tag for the live feature.
 */
package com.example.myapplication.feature.live;

public final class LiveViewModelKt {
    private static final String TAG = "Live";
}
