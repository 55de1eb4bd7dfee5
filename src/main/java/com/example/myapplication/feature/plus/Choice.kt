/*
 * Holds one purchasable option: its name, price, credit amount and kind.
 */
package com.example.myapplication.feature.plus

internal data class Choice(val name: String, val price: Double, val credits: Int, val kind: String)
