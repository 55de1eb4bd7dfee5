/*
 * Holds one process-wide boolean, zomi, in Compose observable state, so composables that read it
 * are redrawn after setZomi changes it.
 */
package com.example.myapplication.brand;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class UiLang {
    public static final int $stable = 0;
    public static final UiLang INSTANCE = new UiLang();
    /**
     * Starts false, and it is only changed through setZomi.
     */
    private static final MutableState zomi = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.neverEqualPolicy());

    private UiLang() {
    }

    public final boolean getZomi() {
        return ((Boolean) zomi.getValue()).booleanValue();
    }

    public final void setZomi(boolean value) {
        zomi.setValue(Boolean.valueOf(value));
    }
}
