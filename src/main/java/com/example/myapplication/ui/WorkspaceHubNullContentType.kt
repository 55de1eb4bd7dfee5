/*
 * Content-type function that ignores its argument and always returns null for every item.
 */
package com.example.myapplication.ui

// Default content type: every item has no content type.
public object WorkspaceHubNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
