/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.example.myapplication.ui.screens

private object NullContentType : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
