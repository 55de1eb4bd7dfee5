/*
 * Pairs a Context with an ApiReferral in a no-argument action. The constructor's parameter order
 * alone decides which of two referral handlers runs: Context first gives id 0 and referral first
 * gives id 1.
 */
package com.example.myapplication.feature.plus

import android.content.Context

import com.example.myapplication.data.net.ApiReferral

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda67 : Function0<Any?> {
    private var context: Context? = null

    private var referral: ApiReferral? = null

    private var classId: Int? = null

    public constructor(context: Context, referral: ApiReferral) {
        classId = 0
        this.context = context
        this.referral = referral
    }

    public constructor(referral: ApiReferral, context: Context) {
        classId = 1
        this.referral = referral
        this.context = context
    }

    /**
     * Both branches receive context then referral, whatever order the constructor took them in.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> referralContextActionFirst(context!!, referral!!)
        else -> referralContextActionSecond(context!!, referral!!)
    }
}
