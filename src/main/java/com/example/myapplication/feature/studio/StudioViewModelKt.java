/*
 * Holds only a private log tag constant for this package.
 */
package com.example.myapplication.feature.studio;

public final class StudioViewModelKt {
    /** 日志标签。 */
    private static final String TAG = "Studio";
}
