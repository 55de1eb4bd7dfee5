/*
 * Lists three attachment kinds: document, image and audio. getEntries returns a list built once
 * from values() when the class loads.
 */
package com.example.myapplication.data.models;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum AttachmentType {
    DOCUMENT,
    IMAGE,
    AUDIO,
    ;
    private static final EnumEntries<AttachmentType> $ENTRIES = ResultKt.enumEntries(values());
    private AttachmentType() {}
    public static EnumEntries<AttachmentType> getEntries() {
        return $ENTRIES;
    }
}
