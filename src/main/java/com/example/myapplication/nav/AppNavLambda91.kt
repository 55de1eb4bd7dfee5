/*
 * Acts as a one-argument builder callback. Index 0 receives a NavGraphBuilder and builds the chat
 * graph, while indices 1 and 2 receive a LazyListScope and emit plugin or task list content. Eight
 * untyped slots, p through w, hold each constructor's arguments. Only the first constructor fills
 * them in order; the other two scatter their arguments across the slots, and the matching branch
 * of invoke reads the slots in an order that undoes the scatter.
 */
package com.example.myapplication.nav

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.example.myapplication.feature.agent.PluginsViewModel
import com.example.myapplication.feature.agent.TasksViewModel
import com.example.myapplication.feature.agent.pluginsListContent
import com.example.myapplication.feature.agent.tasksListContent
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest

/**
 * Builds the chat navigation graph or fills the plugins or tasks list, depending on the constructor used.
 * Each constructor stores its arguments in a shared set of slots; `invoke` passes them back in constructor order.
 */
internal class AppNavLambda91 private constructor(
    private val index: Int, private val p: Any?, private val q: Any?, private val r: Any?,
    private val s: Any?, private val t: Any?, private val u: Any?, private val v: Any?,
    private val w: Any?,
) : Function1<Any?, Any?> {

    constructor(
        controller: NavHostController, chat: ChatViewModel,
        host: Function1<Any?, Any?>, demo: DemoRequest, onResult: Function1<Any?, Any?>,
        pending: State<*>, log: State<*>, showCanvas: Function0<Any?>,
    ) : this(0, controller, chat, host, demo, onResult, pending, log, showCanvas)

    /**
     * Arguments are stored in slots p, u, v, q, t, s, r and w. For example, constructor q lands in
     * slot u and s lands in slot q. pluginsListContent reads p, u, v, q, t, s, r, w, which
     * restores p, q, r, s, t, vm, onInstall, pendingUrl.
     */
    constructor(
        p: MutableState<*>, q: MutableState<*>, r: MutableState<*>, s: MutableState<*>,
        t: Set<*>, vm: PluginsViewModel, onInstall: Function1<Any?, Any?>, pendingUrl: MutableState<*>,
    ) : this(1, p, s, onInstall, vm, t, q, r, pendingUrl)

    /**
     * The first argument lands in slot u, the second in v, r in p and vm in q. tasksListContent
     * reads u, v, p, q, r, t, s, w, which gives back p, q, r, vm, s, t, context, launcher.
     */
    constructor(
        p: MutableState<*>, q: MutableState<*>, r: MutableState<*>, vm: TasksViewModel,
        s: MutableState<*>, t: MutableState<*>, context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
    ) : this(2, r, vm, s, context, t, p, q, launcher)

    /**
     * Any change to a constructor's this(...) slot order needs the same change in its branch here;
     * otherwise the casts fail at invocation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any = when (index) {
        // The slots map one to one onto the first constructor's parameters. p0 must be the
        // NavGraphBuilder that is being filled.
        0 -> chatNavGraph(
            p as NavHostController, q as ChatViewModel, r as Function1<Any?, Any?>,
            s as DemoRequest, t as Function1<Any?, Any?>, u as State<*>, v as State<*>,
            w as Function0<Any?>, p0 as NavGraphBuilder,
        )
        1 -> pluginsListContent(
            p as MutableState<*>, u as State<*>, v as State<*>, q as State<*>,
            t as Set<*>, s as PluginsViewModel, r as Function1<Any?, Any?>,
            w as State<*>, p0 as LazyListScope,
        )
        else -> tasksListContent(
            u as State<*>, v as State<*>, p as State<*>, q as TasksViewModel,
            r as State<*>, t as MutableState<*>, s as Context,
            w as ManagedActivityResultLauncher<*, *>, p0 as LazyListScope,
        )
    }
}
