/*
 * Returns the result of one of four capture-free factories. Indices 0 to 2 each select their own
 * factory, and any other index selects appNavFactory3.
 */
package com.example.myapplication.nav

/** Factories without captures; [index] selects the factory. */
internal class AppNavLambda95(private val index: Int) : Function0<Any> {
    override operator fun invoke(): Any = when (index) {
        0 -> appNavFactory0()
        1 -> appNavFactory1()
        2 -> appNavFactory2()
        else -> appNavFactory3()
    }
}
