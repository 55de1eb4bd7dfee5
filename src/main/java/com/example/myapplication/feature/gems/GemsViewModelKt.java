/*
 * Keeps two fixed lookup lists for gems: twelve voice names and seven color values. Both are built
 * once from array literals through SQLite.listOf. The getters return those same stored lists on
 * every call.
 */
package com.example.myapplication.feature.gems;

import androidx.sqlite.SQLite;

import java.util.List;

public final class GemsViewModelKt {
   private static final List<String> LIVE_VOICES = SQLite.listOf(new String[]{"Aoede", "Charon", "Kore", "Puck", "Fenrir", "Leda", "Orus", "Zephyr", "Callirrhoe", "Autonoe", "Enceladus", "Iapetus"});
   // ARGB color values
   private static final List<Long> GEM_COLORS = SQLite.listOf(new Long[]{4289251322L, 4286695829L, 4294825571L, 4294085506L, 4291136249L, 4286110188L, 4294749552L});

   public static final List<Long> getGEM_COLORS() {
      return GEM_COLORS;
   }

   public static final List<String> getLIVE_VOICES() {
      return LIVE_VOICES;
   }
}
