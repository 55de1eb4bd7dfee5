/*
 * Wraps a StudioViewModel in a no-argument callback whose body is picked by the integer given at
 * construction.
 */
package com.example.myapplication.feature.studio

// Shared no-argument lambda capturing the view model; `$r8$classId` selects the body.
class `StudioScreensKt$$ExternalSyntheticLambda11` : Function0<Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: StudioViewModel?

    constructor(model: StudioViewModel?, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = model
    }

    override fun invoke(): Any? {
        val i = `$r8$classId`
        val model = `f$0`
        // Only id 0 reaches the StudioScreensKt body. Every other id, negative ones included, runs
        // the InterpreterScreenKt body.
        return when (i) {
            0 -> StudioScreensKt.`$r8$lambda$GY5YmvC_we7GAfZu5PoTrVpoVLg`(model)
            else -> InterpreterScreenKt.`$r8$lambda$v98Ek62hn5_5D2eER9m6edQcnl8`(model)
        }
    }
}
