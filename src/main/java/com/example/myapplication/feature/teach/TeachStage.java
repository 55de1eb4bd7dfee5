/*
 * Lists the teaching stages in declaration order, from Loading through Error. It exposes them as
 * an EnumEntries list that is built once from values() and then cached.
 */
package com.example.myapplication.feature.teach;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** 教学生命周期/结果阶段。 */
public enum TeachStage {
   Loading,
   Ready,
   Recording,
   Recorded,
   Sending,
   Done,
   Closed,
   Error;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
