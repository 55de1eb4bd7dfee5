/*
 * Declares only a private constant tag string, readable solely inside this class.
 */
package com.example.myapplication.data.sync;

public final class CloudSyncKt {
    private static final String TAG = "Sync";
}
