/*
 * Adapts a per-item key function to list indices. invoke fetches the element at the index from
 * items and returns what key gives for it; the Object overload unboxes a Number first.
 */
package com.example.myapplication.feature.projects;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProjectItemsKey extends Lambda implements Function1 {
    final Function1 key;
    final List items;

    public ProjectItemsKey(Function1 key, List items) {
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
