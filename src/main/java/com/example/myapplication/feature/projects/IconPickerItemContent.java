/*
 * Draws one icon picker grid cell from a key and icon pair: a centered icon in a square box
 * clipped to a circle that responds to clicks. A cell counts as selected when its key equals the
 * value read from selectedIconDelegate. A selected cell gets a filled background and an icon
 * tinted from selectedColorDelegate. Other cells stay transparent with a muted tint. Clicking runs
 * an IconPickerSelectAction for the cell's key.
 */
package com.example.myapplication.feature.projects;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier_jvmKt;
import androidx.compose.ui.draw.BlurKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.example.myapplication.brand.ZolaiColors;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconPickerItemContent extends Lambda implements Function4 {
    final List items;
    final MutableState selectedIconDelegate;
    final MutableLongState selectedColorDelegate;

    public IconPickerItemContent(List items, MutableState selectedIconDelegate,
            MutableLongState selectedColorDelegate) {
        super(4);
        this.items = items;
        this.selectedIconDelegate = selectedIconDelegate;
        this.selectedColorDelegate = selectedColorDelegate;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object dirty) {
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer,
                ((Number) dirty).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int dirty) {
        ComposerImpl impl = (ComposerImpl) composer;
        int dirty1 = dirty;
        // These checks fill in change bits the caller left open. An unchanged scope adds 2 and a
        // changed one adds 4; an unchanged index adds 16 and a changed one adds 32. For example, a
        // caller value of 128 with both unchanged gives 128|2|16 = 146. That passes the mask-147
        // test, so the cell is skipped when the composer allows skipping.
        if ((dirty1 & 6) == 0) {
            dirty1 |= (impl.changed(scope) ? 4 : 2);
        }
        if ((dirty1 & 48) == 0) {
            dirty1 |= (impl.changed(index) ? 32 : 16);
        }
        if ((dirty1 & 147) == 146 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            return;
        }
        // items must hold Pair elements of a String key and an ImageVector; any other element
        // fails the casts below.
        Pair pair = (Pair) items.get(index);
        impl.startReplaceGroup(1328444029);
        final String key = (String) pair.getFirst();
        final ImageVector icon = (ImageVector) pair.getSecond();
        final boolean selected = Intrinsics.areEqual(key, ProjectsScreensKt.iconPickerSelection(selectedIconDelegate));
        final long selectedBorder = selected ? ZolaiColors.INSTANCE.getSurfaceHigh_0d7_KjU() : Color.Transparent;
        // The order matters. The cell is made square, padded by 3 dp, and clipped to a circle so
        // that the rectangular background shows only inside the circle; only then is it made
        // clickable.
        Modifier aspectRatio = OffsetKt.aspectRatio$default(Modifier.Companion.$$INSTANCE, 1.0F);
        aspectRatio = OffsetKt.padding_3ABfNKs(aspectRatio, 3);
        aspectRatio = ImageKt.background_bw27NRU(BlurKt.clip(aspectRatio, RoundedCornerShapeKt.CircleShape),
                selectedBorder, ColorKt.RectangleShape);
        // The click action is rebuilt only when the key changes or the slot is still empty. A cell
        // whose key stays the same therefore gives clickable the same instance on each
        // recomposition.
        final boolean changedKey = impl.changed(key);
        Object rememberedValue = impl.rememberedValue();
        if (changedKey || rememberedValue == Composer.Companion.Empty) {
            rememberedValue = new IconPickerSelectAction(key, selectedIconDelegate);
            impl.updateRememberedValue(rememberedValue);
        }
        aspectRatio = ImageKt.clickable_XHw0xAI$default(aspectRatio, false, null, null, (Function0) rememberedValue, 7);
        // Box layout node with centered content
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false);
        int compoundKeyHash = impl.compoundKeyHash;
        PersistentCompositionLocalMap localMap = impl.currentCompositionLocalScope();
        Modifier materialized = Modifier_jvmKt.materializeModifier(impl, aspectRatio);
        final Function0 factory = ComposeUiNode.Companion.Constructor;
        impl.startReusableNode();
        if (impl.inserting) {
            impl.createNode(factory);
        } else {
            impl.useNode();
        }
        AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
        AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
        final Function2 setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
        // The hash is applied to the node only on insertion or when it differs from the remembered
        // copy, not on every recomposition.
        if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), compoundKeyHash)) {
            impl.updateRememberedValue(Integer.valueOf(compoundKeyHash));
            impl.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
        }
        AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier);
        // Selected icons are tinted with the long from selectedColorDelegate converted to a Color;
        // key also serves as the icon's content description.
        final long tint = selected
                ? ColorKt.Color(ProjectsScreensKt.iconPickerColor(selectedColorDelegate))
                : ZolaiColors.INSTANCE.getTextMuted_0d7_KjU();
        IconKt.Icon_ww6aTOc(icon, key, null, tint, impl, 0, 4);
        // end(true) closes the layout node and end(false) closes the replace group, in the reverse
        // of the order they were opened.
        impl.end(true);
        impl.end(false);
    }
}
