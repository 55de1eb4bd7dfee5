/*
 * Captures a label, an item, two flags, an int value, an extra object and a changed value. It then
 * reruns one of three composables with each call's Composer and Int: a plan row, a teach item or a
 * notification setting. A dedicated constructor builds the plan case with classId 0, and the
 * general constructor takes classId from the caller.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

import com.example.myapplication.data.net.ApiPlan
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.feature.teach.recomposeTeachItem
import com.example.myapplication.ui.screens.settings.recomposeNotificationSetting

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda61 : Function2<Any?, Any?, Any?> {
    /**
     * Holds an ApiPlan for id 0, an ImageVector for id 1 and a String for any other id.
     */
    private var item: Any? = null

    private var value: Int? = null

    private var flag: Boolean? = null

    private var otherFlag: Boolean? = null

    private var label: String? = null

    /**
     * Holds a possibly null ApiPromo for id 0, a Function0<Unit> for id 1, or a Function1<String,
     * Unit> for any other id.
     */
    private var extra: Any? = null

    private var changed: Int? = null

    private var classId: Int? = null

    public constructor(plan: ApiPlan, value: Int, flag: Boolean, otherFlag: Boolean, label: String, promo: ApiPromo?, changed: Int) {
        classId = 0
        item = plan
        this.value = value
        this.flag = flag
        this.otherFlag = otherFlag
        this.label = label
        extra = promo
        this.changed = changed
    }

    /**
     * The function parameter is typed only as Function<*>, so its arity must match the classId
     * passed. That means no arguments for id 1 and one String argument for any other id.
     */
    public constructor(label: String, item: Any, flag: Boolean, otherFlag: Boolean, function: Function<*>, value: Int, changed: Int, classId: Int) {
        this.classId = classId
        this.label = label
        this.item = item
        this.flag = flag
        this.otherFlag = otherFlag
        extra = function
        this.value = value
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        return when (classId) {
            // extra is cast to the nullable ApiPromo?, so a missing promo is passed through as
            // null rather than throwing.
            0 -> recomposeWithPlan(item as ApiPlan, value!!, flag!!, otherFlag!!, label!!, extra as ApiPromo?, changed!!, composer, intValue)
            1 -> recomposeTeachItem(label!!, item as ImageVector, flag!!, otherFlag!!, extra as Function0<Unit>, value!!, changed!!, composer, intValue)
            else -> recomposeNotificationSetting(label!!, item as String, flag!!, otherFlag!!, extra as Function1<String, Unit>, value!!, changed!!, composer, intValue)
        }
    }
}
