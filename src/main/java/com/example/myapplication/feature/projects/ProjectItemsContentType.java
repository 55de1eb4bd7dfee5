/*
 * Adapts a per-item content-type function to list indices by passing items.get(index) to
 * contentType. An out-of-range index fails in List.get, and a non-Number argument fails in the
 * cast.
 */
package com.example.myapplication.feature.projects;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProjectItemsContentType extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public ProjectItemsContentType(Function1 contentType, List items) {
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
