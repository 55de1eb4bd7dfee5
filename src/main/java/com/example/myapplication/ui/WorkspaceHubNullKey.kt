/*
 * Function that ignores its argument and always returns null.
 */
package com.example.myapplication.ui

// Default content type: every item has no content type.
public object WorkspaceHubNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
