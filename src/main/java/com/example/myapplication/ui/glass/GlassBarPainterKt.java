/*
 * Holds shared colour constants for the glass bar: one packed flash colour and two ordered colour
 * lists.
 */
package com.example.myapplication.ui.glass;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.sqlite.SQLite;

import java.util.List;

public final class GlassBarPainterKt {

    /**
     * Kept as the packed long, unlike the list entries, which each wrap their value in a Color.
     */
    static final long LandingFlash = ColorKt.Color(4294964952L);

    /**
     * The first and last entries are the same value, so a pass through the list ends on the colour
     * it began with.
     */
    static final List PressCycle = SQLite.listOf(new Color(ColorKt.Color(4294231750L)), new Color(ColorKt.Color(4294367672L)), new Color(ColorKt.Color(4294307778L)), new Color(ColorKt.Color(4294967295L)), new Color(ColorKt.Color(4291684082L)), new Color(ColorKt.Color(4292465394L)), new Color(ColorKt.Color(4294231750L)));

    static final List Spectrum = SQLite.listOf(new Color(ColorKt.Color(4294929259L)), new Color(ColorKt.Color(4294956126L)), new Color(ColorKt.Color(4286505098L)), new Color(ColorKt.Color(4285522928L)), new Color(ColorKt.Color(4286356479L)), new Color(ColorKt.Color(4290809087L)));
}
