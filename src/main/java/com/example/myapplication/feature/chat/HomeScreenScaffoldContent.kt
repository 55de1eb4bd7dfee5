/*
 * Gathers the drawer and chat view models, a string, states, six actions, a callback, the activity
 * and the context into a two-argument function shaped like composable content. Each call casts its
 * arguments to a Composer and an Int and passes them to homeScreenContent after all the captured
 * values.
 */
package com.example.myapplication.feature.chat

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity

import com.example.myapplication.feature.shell.DrawerViewModel

class HomeScreenScaffoldContent(
    val drawerModel: DrawerViewModel,
    val text: String,
    val firstState: MutableState<*>,
    val model: ChatViewModel,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val fifthAction: () -> Unit,
    val state: State<*>,
    val activity: FragmentActivity,
    val context: Context,
    val sixthAction: () -> Unit,
    val callback: Function1<*, *>,
    val lastState: MutableState<*>,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val intValue = second as Int
        // The six actions share the type () -> Unit, so placing them in the wrong order still
        // compiles and silently wires the wrong handler.
        return homeScreenContent(
            drawerModel, text, firstState, model, firstAction, secondAction, thirdAction, fourthAction,
            fifthAction, state, activity, context, sixthAction, callback, lastState, composer, intValue
        )
    }
}
