package com.example.myapplication.data.billing

/** A single priced purchase option for a tier. */
data class PlanOffer(
    val productId: String,
    val planId: String,
    val title: String,
    val description: String,
    val formattedPrice: String,
    val creditsAllocated: Int,
    val offerToken: String? = null
)
