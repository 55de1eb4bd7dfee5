/*
 * Returns null for any item and keeps no state, so the one shared INSTANCE serves every caller.
 */
package com.example.myapplication.feature.projects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProjectItemsDefaultKey extends Lambda implements Function1 {
    public static final ProjectItemsDefaultKey INSTANCE = new ProjectItemsDefaultKey();

    public ProjectItemsDefaultKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
