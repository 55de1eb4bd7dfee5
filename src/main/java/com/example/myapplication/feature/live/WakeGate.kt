/*
 * Shares one process-wide quietAfterLive flag, which is false until set. Volatile makes a write on
 * one thread visible to readers on other threads. (Kotlin form of the decompiled WakeGate.java.)
 */
package com.example.myapplication.feature.live

object WakeGate {
    @Volatile var quietAfterLive: Boolean = false
}
