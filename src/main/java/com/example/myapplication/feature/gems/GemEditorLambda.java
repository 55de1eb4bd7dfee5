/*
 * Routes a composable call to one of three gem-editor label functions, chosen by classId: 0 gives
 * the name label, 1 the tagline label.
 */
package com.example.myapplication.feature.gems;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Dispatches to one of the gem editor's label composables by id. */
public final class GemEditorLambda implements Function2 {
   public final int classId;

   public GemEditorLambda(int classId) {
      this.classId = classId;
   }

   /**
    * The arguments are cast to Composer and Integer, so passing any other types throws
    * ClassCastException.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.classId) {
         case 0:
            return ComposableSingletons$GemEditorKt.nameLabel((Composer) composer, (Integer) changed);
         case 1:
            return ComposableSingletons$GemEditorKt.taglineLabel((Composer) composer, (Integer) changed);
         // Every other id, including 2 and negative values, renders the instructions label.
         default:
            return ComposableSingletons$GemEditorKt.instructionsLabel((Composer) composer, (Integer) changed);
      }
   }
}
