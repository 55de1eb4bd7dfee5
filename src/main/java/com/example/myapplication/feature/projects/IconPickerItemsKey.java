/*
 * Turns a per-item key function into a per-index one. invoke looks the index up in items and
 * passes that element to key, so an index outside items fails in List.get.
 */
package com.example.myapplication.feature.projects;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconPickerItemsKey extends Lambda implements Function1 {
    final Function1 key;
    final List items;

    public IconPickerItemsKey(Function1 key, List items) {
        super(1);
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object it) {
        return invoke(((Number) it).intValue());
    }

    public final Object invoke(int it) {
        return key.invoke(items.get(it));
    }
}
