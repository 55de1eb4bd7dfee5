/*
 * Turns three untyped captures into a Composer-and-Int content function whose meaning is fixed by
 * classId. The three cases are statistics with a NumberFormat, a pack with its label and promo, or
 * a referral with its Context. Each branch casts first, second and third to the types its body
 * needs, so the capture order must match the chosen id.
 */
package com.example.myapplication.feature.plus

import android.content.Context

import androidx.compose.runtime.Composer

import com.example.myapplication.data.net.ApiPack
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.data.net.ApiReferral
import com.example.myapplication.data.net.ApiStats

import java.text.NumberFormat

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda4 public constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // For id 0, the NumberFormat comes first, ahead of the ApiStats it formats and the view
        // model.
        0 -> statsContent(first as NumberFormat, second as ApiStats, third as PlusViewModel, p1 as Composer, p2 as Int)
        // Here second is a String and third an ApiPromo. The cast to ApiPromo is non-null, so a
        // null promo throws.
        1 -> packContent(first as ApiPack, second as String, third as ApiPromo, p1 as Composer, p2 as Int)
        else -> referralContent(first as ApiReferral, second as Context, third as PlusViewModel, p1 as Composer, p2 as Int)
    }
}
