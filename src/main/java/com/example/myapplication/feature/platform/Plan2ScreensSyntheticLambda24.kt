/*
 * Holds three untyped slots and a classId, then casts the slots to the types one of three content
 * functions expects. The typed constructor always selects the gem store branch, storing the state
 * in first, the model in second and the gem in third. The general constructor stores its arguments
 * in the order given.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.net.ApiMcpServer
import com.example.myapplication.data.net.ApiStoreGem

// Composable content over three captured values; classId picks the body to run.
class Plan2ScreensSyntheticLambda24 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(model: GemStoreViewModel, gem: ApiStoreGem, state: MutableState<*>) {
        classId = 2
        second = model
        third = gem
        first = state
    }

    /**
     * Branches 0 and 1 work only if the general constructor received values of the cast types. The
     * last branch reads second, third, first in that order to match the typed constructor's slot
     * layout.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        return when (classId) {
            0 -> Plan2StatesContent(first as MutableState<*>, second as MutableState<*>, third as MutableState<*>, composer as Composer, changed as Int)
            1 -> McpServerContent(first as ApiMcpServer, second as McpViewModel, third as State<*>, composer as Composer, changed as Int)
            else -> GemStoreItemContent(second as GemStoreViewModel, third as ApiStoreGem, first as MutableState<*>, composer as Composer, changed as Int)
        }
    }

    constructor(first: Any?, second: Any?, third: State<*>, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
    }
}
