/*
 * Holds a context and a text and, when invoked, passes both to one of two functions chosen by
 * classId.
 */
package com.example.myapplication.ui.screens

import android.content.Context

// Action on a context and text, selected by classId.
class ContextTextAction(private val context: Context, private val s: String, private val classId: Int) : () -> Unit {

    override fun invoke(): Unit = when (classId) {
0 -> socialRecapLambda8_0(context, s)
else -> imageGenerationLambda8_1(context, s)
}
}
