/*
 * Each invoke passes its fixed key and the shared selection state to setIconPickerSelection.
 * IconPickerItemContent remembers one instance per key and uses it as the cell's click action.
 */
package com.example.myapplication.feature.projects

import androidx.compose.runtime.MutableState

/** Marks [key] as the selected icon of the icon picker. */
internal class IconPickerSelectAction(
    private val key: String,
    private val selectedIcon: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        setIconPickerSelection(selectedIcon, key)
    }
}
