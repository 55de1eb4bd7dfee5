package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/** 图像结果：文字说明 + 图片。 */
@Serializable
data class ImageResponse(
    val images: List<ApiImage> = emptyList(),
    val text: String = "",
)
