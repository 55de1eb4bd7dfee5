/*
 * Supplies a content-type function that gives every item the same null type.
 */
package com.example.myapplication.feature.shell

// Default content type: none.
object DrawerItemNull13 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
