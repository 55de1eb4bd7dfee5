/*
 * Returns null for every item, whatever its type. It keeps no state, so the one shared INSTANCE
 * serves all callers.
 */
package com.example.myapplication.feature.projects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconPickerItemsDefaultKey extends Lambda implements Function1 {
    public static final IconPickerItemsDefaultKey INSTANCE = new IconPickerItemsDefaultKey();

    public IconPickerItemsDefaultKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
