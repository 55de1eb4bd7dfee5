/*
 * Holds a navigation controller and a chat view model together with a code, and acts as a
 * one-argument callable. When invoked, it forwards both objects and the argument to one of eleven
 * top-level functions chosen by the code.
 */
package com.example.myapplication.nav

import androidx.navigation.NavHostController

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.shell.Hub

class ExternalSyntheticLambda16(val controller: NavHostController, val model: ChatViewModel, val classId: Int) : Function1<Any?, Any?> {

    /**
     * Takes the same two objects in reverse order and delegates to the primary constructor, so
     * either argument order builds an identical instance.
     */
    constructor(model: ChatViewModel, controller: NavHostController, classId: Int) : this(controller, model, classId)

    override fun invoke(p1: Any?): Any? {
        // The code decides how p1 is cast: 1 and 9 expect a Gem, 2 expects a Hub, 7 expects a
        // Chat, and every other code, including values past 9, expects a String. An argument of
        // any other type makes the cast throw.
        return when (this.classId) {
            0 -> `$r8$lambda$D_KpJPoOg_LED1EJCg0iIzqEHYI`(this.controller, this.model, p1 as String)
            1 -> `$r8$lambda$p25_2JAJEMoy844jqWU9Itzgq_M`(this.model, this.controller, p1 as Gem)
            2 -> `$r8$lambda$I81hsqV6ys7H_kNvZwwMIYKs1_Q`(this.model, this.controller, p1 as Hub)
            3 -> `$r8$lambda$Zs8b3Ts7ET0T5MyhcCVsIMItRuM`(this.controller, this.model, p1 as String)
            4 -> `$r8$lambda$vlGi5ERDSdwZUIV6YBnEA8ouSdc`(this.controller, this.model, p1 as String)
            5 -> `$r8$lambda$vjHYfj_ADDmHeC_ONLbbmnL2pQI`(this.controller, this.model, p1 as String)
            6 -> `$r8$lambda$a9jl5Flencvz3BI8QhhrdHvKk_g`(this.controller, this.model, p1 as String)
            7 -> `$r8$lambda$I5xLHxnC_qVbZzwbWCoXzJ955ao`(this.model, this.controller, p1 as Chat)
            8 -> `$r8$lambda$_VIeYU3BhNBasEjKF35AHXIsHQs`(this.controller, this.model, p1 as String)
            9 -> `$r8$lambda$WT5RPt4UGOyZElWMLAgtsGkfaQQ`(this.model, this.controller, p1 as Gem)
            else -> `$r8$lambda$_5PfWjv0vW6bfjTFNIEVV0ApTwI`(this.controller, this.model, p1 as String)
        }
    }
}
