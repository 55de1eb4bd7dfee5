/*
 * Holds a fixed palette as a single shared object. It has eight colors, kept as the packed long
 * values returned by ColorKt.Color, and two three-stop gradient brushes. Each value is computed
 * once during static initialization, and its getter returns it unchanged, so every caller sees the
 * same values.
 */
package com.example.myapplication.feature.plus;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.sqlite.SQLite;

import coil.network.EmptyNetworkObserver;

final class P {
    public static final P INSTANCE = new P();
    /**
     * Colors are stored as raw longs rather than Color objects, so the getters hand back the
     * packed value with no wrapping.
     */
    private static final long Bg = ColorKt.Color(4278848534L);
    private static final long Card = ColorKt.Color(318767103);
    private static final long Card2 = ColorKt.Color(536870911);
    private static final long Text = ColorKt.Color(4294309626L);
    private static final long Muted = ColorKt.Color(2833705202L);
    private static final long Line = ColorKt.Color(654311423);
    /**
     * Accent is built from the same value as Text, and OnAccent from the same value as Bg. They
     * are still separate constants, so editing one of a pair leaves the other as it is.
     */
    private static final long Accent = ColorKt.Color(4294309626L);
    private static final long OnAccent = ColorKt.Color(4278848534L);
    /**
     * Rainbow and Gold each wrap a three-element Color array in a list and pass it to
     * EmptyNetworkObserver.linearGradient_mHitzGk$default_2. The resulting Brush is created once
     * and shared by every caller.
     */
    private static final Brush Rainbow = EmptyNetworkObserver.linearGradient_mHitzGk$default_2(SQLite.listOf(new Color[]{new Color(ColorKt.Color(4285527039L)), new Color(ColorKt.Color(4287396863L)), new Color(ColorKt.Color(4294925271L))}), 0L, 0L, 14);
    private static final Brush Gold = EmptyNetworkObserver.linearGradient_mHitzGk$default_2(SQLite.listOf(new Color[]{new Color(ColorKt.Color(4294959770L)), new Color(ColorKt.Color(4294424371L)), new Color(ColorKt.Color(4294955886L))}), 0L, 0L, 14);

    /**
     * The private constructor keeps INSTANCE as the only P object.
     */
    private P() {
    }

    public final long getBg_0d7_KjU() {
        return Bg;
    }

    public final long getCard_0d7_KjU() {
        return Card;
    }

    public final long getCard2_0d7_KjU() {
        return Card2;
    }

    public final long getText_0d7_KjU() {
        return Text;
    }

    public final long getMuted_0d7_KjU() {
        return Muted;
    }

    public final long getLine_0d7_KjU() {
        return Line;
    }

    public final long getAccent_0d7_KjU() {
        return Accent;
    }

    public final long getOnAccent_0d7_KjU() {
        return OnAccent;
    }

    public final Brush getRainbow() {
        return Rainbow;
    }

    public final Brush getGold() {
        return Gold;
    }
}
