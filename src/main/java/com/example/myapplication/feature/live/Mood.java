/*
 * Gives each live assistant mood a packed color. The color is stored as the long from
 * ColorKt.Color and read back through getColor_0d7_KjU.
 */
package com.example.myapplication.feature.live;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

// Moods of the live assistant, each with its own color.
public enum Mood {
    JOY(ColorKt.Color(4294362179L)),
    CALM(ColorKt.Color(4285515765L)),
    THINK(ColorKt.Color(4291208942L)),
    SAD(ColorKt.Color(4284459232L)),
    SLEEPY(ColorKt.Color(4284728460L)),
    CURIOUS(ColorKt.Color(4281969097L));
    
    /**
     * Set once in the constructor and final, so each mood's color never changes for the life of
     * the process.
     */
    private final long color;

    private static final EnumEntries<Mood> ENTRIES = ResultKt.enumEntries(values());

    private Mood(long color) {
        this.color = color;
    }

    public final long getColor_0d7_KjU() {
        return this.color;
    }

    public static EnumEntries<Mood> getEntries() { return ENTRIES; }
}
