/*
 * Turns a per-item span function into a per-index one for a lazy grid. The index selects an
 * element of items, and span computes its GridItemSpan. invokePacked returns that span's raw
 * packed long, and the boxed invoke wraps the long back into a new GridItemSpan.
 */
package com.example.myapplication.feature.projects;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconPickerItemsSpan extends Lambda implements Function2 {
    final Function2 span;
    final List items;

    public IconPickerItemsSpan(Function2 span, List items) {
        super(2);
        this.span = span;
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object it) {
        long packedValue = invokePacked((LazyGridItemSpanScope) scope, ((Number) it).intValue());
        return new GridItemSpan(packedValue);
    }

    public final long invokePacked(LazyGridItemSpanScope scope, int it) {
        return ((GridItemSpan) span.invoke(scope, items.get(it))).packedValue;
    }
}
