/*
 * Lists three attachment kinds: document, image and audio. getEntries returns a list built once
 * from values() when the class loads.
 */
package com.example.myapplication.data.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AttachmentType {
    DOCUMENT,
    IMAGE,
    AUDIO,
    ;
    private static final EnumEntries<AttachmentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private AttachmentType() {}
    public static EnumEntries<AttachmentType> getEntries() {
        return $ENTRIES;
    }
}
