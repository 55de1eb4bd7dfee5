/*
 * Holds fixed composable lambdas that the drawer's lazy list uses as item content: three section
 * headers, an empty-list placeholder and a spacer. Each lambda is a single object-level value, so
 * every use shares the same instance.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.Brand
import com.example.myapplication.brand.tr

/** Shared item contents for the drawer's lazy list. */
object ComposableSingletonsDrawerKt {

    internal val chatsHeader: @Composable LazyItemScope.() -> Unit = {
        Header(tr("Chats"))
    }

    internal val messagesHeader: @Composable LazyItemScope.() -> Unit = {
        Header(tr("Messages"))
    }

    /**
     * Unlike the other two headers, this title comes from Brand.recent rather than from tr.
     */
    internal val recentHeader: @Composable LazyItemScope.() -> Unit = {
        Header(Brand.recent)
    }

    internal val noChatsPlaceholder: @Composable LazyItemScope.() -> Unit = {
        Empty(tr("No chats yet"))
    }

    /**
     * Modifier.size sets both width and height, so this leaves a 12dp square gap.
     */
    internal val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(12.dp))
    }
}
