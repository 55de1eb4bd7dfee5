/*
 * The social links shown on the About and Help pages (feature/more Links.social). Each name picks
 * the mark that SocialLinks draws (facebook, instagram, x).
 */
package com.example.myapplication.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public

val ZOLAI_SOCIAL_LINKS: List<SocialLinkItem> = listOf(
    SocialLinkItem("Facebook", "News and updates", "https://www.facebook.com/", Icons.Filled.Public),
    SocialLinkItem("Instagram", "Pictures and clips", "https://www.instagram.com/", Icons.Filled.Public),
    SocialLinkItem("X", "Short updates", "https://x.com/", Icons.Filled.Public),
)
