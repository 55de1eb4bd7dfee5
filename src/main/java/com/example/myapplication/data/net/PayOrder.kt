package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** 支付订单：订单号 + 支付 url。 */
@Serializable
data class PayOrder(val id: String = "", val url: String = "")
