/*
 * Two message roles, USER and MODEL, exposed in declaration order through one EnumEntries list.
 */
package com.example.myapplication.data.db;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum Role {
    USER,
    MODEL;

    private static final EnumEntries<Role> entries = ResultKt.enumEntries(values());

    public static EnumEntries<Role> getEntries() {
        return entries;
    }
}
