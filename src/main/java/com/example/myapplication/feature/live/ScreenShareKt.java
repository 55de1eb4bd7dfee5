/*
 * Holds only a private log tag for screen sharing.
 */
package com.example.myapplication.feature.live;

public final class ScreenShareKt {
    private static final String TAG = "ScreenShare";
}
