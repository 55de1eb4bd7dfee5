/*
 * Supplies three fixed text labels for the gem editor as reusable composable lambdas. The static
 * block wraps a GemEditorLambda for ids 0, 1 and 2 in ComposableLambdaImpl, and the getters hand
 * out those same stored instances. When Compose invokes one, GemEditorLambda dispatches to a
 * public label method, which delegates to a private content function that either skips or emits a
 * single Text. Every path returns Unit.INSTANCE.
 */
package com.example.myapplication.feature.gems;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.example.myapplication.brand.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$GemEditorKt {
   public static final ComposableSingletons$GemEditorKt INSTANCE = new ComposableSingletons$GemEditorKt();
   private static Function2 nameLabelLambda;
   private static Function2 taglineLabelLambda;
   private static Function2 instructionsLabelLambda;

   static {
      nameLabelLambda = new ComposableLambdaImpl(new GemEditorLambda(0), false, -2113125434);
      taglineLabelLambda = new ComposableLambdaImpl(new GemEditorLambda(1), false, -1306567313);
      instructionsLabelLambda = new ComposableLambdaImpl(new GemEditorLambda(2), false, -1477406770);
   }

   /**
    * Public entry points for GemEditorLambda; the private bodies keep the skip logic in one place
    * per label.
    */
   public static Unit taglineLabel(Composer composer, int changed) {
      return taglineLabelContent(composer, changed);
   }

   public static Unit instructionsLabel(Composer composer, int changed) {
      return instructionsLabelContent(composer, changed);
   }

   public static Unit nameLabel(Composer composer, int changed) {
      return nameLabelContent(composer, changed);
   }

   /**
    * The ComposerImpl cast runs only when the bit test passes, because && short-circuits. Example:
    * changed = 2 with a skipping composer jumps to the group end, while changed = 0, 1 or 3 always
    * emits the text.
    */
   private static final Unit taglineLabelContent(Composer composer, int changed) {
      ComposerImpl impl;
      // Skip recomposition when nothing changed and the composer allows skipping.
      if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
         impl.skipToGroupEnd();
      } else {
         // The label passes through StringsKt.tr before display; all other Text arguments stay
         // null or zero.
         TextKt.Text__4IGK_g(StringsKt.tr("Tagline"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
               0, 0, null, composer, 0, 0, 131070);
      }
      return Unit.INSTANCE;
   }

   private static final Unit instructionsLabelContent(Composer composer, int changed) {
      ComposerImpl impl;
      // Same skip test as the tagline label, applied to the instructions text.
      if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
         impl.skipToGroupEnd();
      } else {
         TextKt.Text__4IGK_g(StringsKt.tr("Instructions (persona)"), null, 0L, 0L, null, null, null, 0L, null, null,
               0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      }
      return Unit.INSTANCE;
   }

   private static final Unit nameLabelContent(Composer composer, int changed) {
      ComposerImpl impl;
      // Same skip test again; only the displayed string differs between the three bodies.
      if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
         impl.skipToGroupEnd();
      } else {
         TextKt.Text__4IGK_g(StringsKt.tr("Name"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
               0, null, composer, 0, 0, 131070);
      }
      return Unit.INSTANCE;
   }

   /**
    * The getters expose the static lambdas directly, so every caller shares the instances built in
    * the static block.
    */
   public final Function2 getTaglineLabelLambda$app_release() {
      return taglineLabelLambda;
   }

   public final Function2 getInstructionsLabelLambda$app_release() {
      return instructionsLabelLambda;
   }

   public final Function2 getNameLabelLambda$app_release() {
      return nameLabelLambda;
   }
}
