/*
 * Captures one value of unspecified type and turns a single call argument into a call on one of
 * three bodies. The capture and the argument are cast to whatever that body needs.
 */
package com.example.myapplication.feature.studio

import android.content.Context
import android.widget.VideoView
import java.io.File

// Shared one-argument lambda over a single captured value; `$r8$classId` selects the body.
class `StudioScreensKt$$ExternalSyntheticLambda20` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Any?

    constructor(captured: Any?, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = captured
    }

    override fun invoke(p1: Any?): Any? {
        val i = `$r8$classId`
        val captured = `f$0`
        // Id 0 treats the capture as a File and the argument as a Context. Id 1 treats them as a
        // File and a VideoView. Any other id treats them as a StudioViewModel and a nullable
        // Float, and a capture of the wrong type fails at its cast.
        return when (i) {
            0 -> {
                val file = captured as File?
                StudioScreensKt.`$r8$lambda$93XEBQ1i5rsPFwuU0wx_9QwY618`(p1 as Context?, file)
            }
            1 -> StudioScreensKt.`$r8$lambda$JAoOLmeRB2gMHz_vJRmPz85eYeI`(captured as File?, p1 as VideoView?)
            else -> `StudioViewModel$talk$1`.`$r8$lambda$XvFSeI0gXbvmB_fLqBIO5joY_Zg`(captured as StudioViewModel?, p1 as Float?)
        }
    }
}
