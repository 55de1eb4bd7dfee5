/*
 * Describes a currency by its code, display symbol and name.
 */
package com.example.myapplication.feature.plus

internal data class Money(val code: String, val symbol: String, val name: String)
