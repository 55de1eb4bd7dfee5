/*
 * Applies one captured float: classId 0 sends it with a DrawScope to bubbleDrawFloat, and any
 * other value sends it with AppSettings to settingsFloat.
 */
package com.example.myapplication.feature.auth

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.myapplication.data.AppSettings
import com.example.myapplication.feature.settings.settingsFloat

class BubbleFieldLambda5(val value: Float, val classId: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (classId) {
        0 -> bubbleDrawFloat(value, p1 as DrawScope)
        else -> settingsFloat(value, p1 as AppSettings)
    }
}
