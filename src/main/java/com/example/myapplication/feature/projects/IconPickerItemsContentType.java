/*
 * Maps a list index to a content type by fetching that element of items and passing it to
 * contentType. The Object overload unboxes the Number index first, so a non-Number argument fails
 * the cast.
 */
package com.example.myapplication.feature.projects;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconPickerItemsContentType extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public IconPickerItemsContentType(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        return contentType.invoke(items.get(index));
    }
}
