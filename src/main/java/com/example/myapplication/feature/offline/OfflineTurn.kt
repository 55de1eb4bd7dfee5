/*
 * Holds one conversation turn as its text plus a flag telling which side sent it.
 */
package com.example.myapplication.feature.offline

data class OfflineTurn(val mine: Boolean, val text: String)
