package com.example.myapplication.ui.screens.settings

/**
 * Returns null for every item, whatever argument it receives.
 */
object HelpSupportItemsNullKey : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
