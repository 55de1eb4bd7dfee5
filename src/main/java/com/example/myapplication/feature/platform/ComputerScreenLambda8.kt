/*
 * An invokable object that always runs the one fixed lambda chosen by its construction-time
 * integer.
 */
package com.example.myapplication.feature.platform

// Dispatches to one of several no-argument screen lambdas, chosen by id.
class ComputerScreenLambda8(
    private val classId: Int,
) : () -> Any? {
    /**
     * Any id outside 0 to 3 falls through to the last lambda.
     */
    override fun invoke(): Any? =
        when (classId) {
            0 -> computerScreenLambda()
            1 -> platformScreensLambda1()
            2 -> platformScreensLambda2()
            3 -> platformScreensLambda3()
            else -> platformScreensLambda4()
        }
}
