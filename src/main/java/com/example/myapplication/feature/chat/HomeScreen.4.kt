/*
 * Builds the main screen as one full-size Box of stacked layers: a column with the top bar, the
 * message list or suggestions, a pending PDF chip, the composer and a footer, then the sliding
 * drawer, then sheets, dialogs, a settings panel, a toast and paywalls. Three view models feed it:
 * the chat model drives messages, model choice and sending, the drawer model fills the drawer, and
 * the settings model supplies the settings the paywalls need. Most layers are toggled by local
 * flags or nullable values that callbacks set and clear, so each layer is drawn only while its
 * flag is set.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.example.myapplication.feature.shell.DrawerContent
import com.example.myapplication.feature.shell.DrawerViewModel

// The whole app shell: drawer navigation + top bar + chat area + settings overlay + sheets.
@Composable
fun HomeScreen(
    chatVm: ChatViewModel = viewModel(factory = AppViewModelFactory.of(MainActivity.services)),
    drawerVm: DrawerViewModel = viewModel(factory = AppViewModelFactory.of(MainActivity.services)),
    settingsVm: SettingsViewModel = viewModel(factory = AppViewModelFactory.of(MainActivity.services)),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so drawer
    // and settings state stop updating while the screen is in the background.
    val drawer by drawerVm.uiState.collectAsStateWithLifecycle()
    val settings by settingsVm.uiState.collectAsStateWithLifecycle()
    // remember builds the FileHelper once and keeps it across recompositions; it is passed to the
    // composer below.
    val fileHelper = remember { FileHelper(MainActivity.services.appContext) }

    // Later children of a Box draw above earlier ones, so the drawer, sheets, settings panel and
    // paywalls declared after the column cover the chat area.
    Box(Modifier.fillMaxSize()) {
        // Links tapped in the chat area go through the app's link handler.
        CompositionLocalProvider(LocalOpenLink provides { url: String -> openLink(context, url, onOpenLinkInApp) }) {
            Column(Modifier.fillMaxSize()) {
                // Top bar
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The button only sets drawerOpen; the scrim and the drawer offset further
                    // down react to that flag.
                    IconButton(onClick = { drawerOpen = true }, modifier = Modifier.size(36.dp).testTag(TestTags.Menu)) {
                        Icon(icons.Menu, "Menu", tint = PellevanPalette.IconFg)
                    }
                }

                // Messages + suggestions
                val visible = messages.any { it.pinned == 0 }
                // Only messages with pinned == 0 count as visible, so a chat holding only pinned
                // messages still shows suggestions, and picking one seeds the composer instead of
                // sending.
                if (!visible) {
                    SuggestionsScreen(onPick = { routeHint -> composerSeed = routeHint })
                } else {
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.weight(1f).fillMaxWidth().testTag(TestTags.Messages),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        // The same filter is applied again so that idx and isLast refer to the
                        // shown list; with [A pinned 0, B pinned 1], shown is [A] and A counts as
                        // last.
                        val shown = messages.filter { it.pinned == 0 }
                        // While id is null the key falls back to tempId, so pending messages still
                        // get a key; keys must be unique among shown items, or LazyColumn throws.
                        itemsIndexed(shown, key = { _, m -> m.id ?: m.tempId }) { idx, m ->
                            val isLast = idx == shown.lastIndex
                            // The regenerate action is offered only on the last shown message,
                            // only when it comes from the assistant and only while nothing is
                            // streaming.
                            ChatBubble(
                                message = m,
                                callbacks = bubbleCallbacks,
                                showDateStamp = m.dateStamp != null,
                                modifier = Modifier.padding(vertical = 6.dp),
                                showRegenerate = isLast && !isStreaming && m.role == "assistant",
                            )
                            // Nudges appear only under the last shown message while idle; tapping
                            // one fills the composer without sending it.
                            if (m.nudges.isNotEmpty() && isLast && !isStreaming) {
                                NudgeRow(m.nudges) { composerSeed = it }
                            }
                        }
                        // While a reply streams, one extra trailing item shows the reasoning icon
                        // after the last message.
                        if (isStreaming) {
                            item {
                                Row(Modifier.padding(start = 4.dp, top = 4.dp)) {
                                    ReasoningIcon(thought = streamThought, duration = streamThinkingDur, modifier = Modifier.size(24.dp))
                                    // The seconds label appears only once a thinking duration is
                                    // known; before that only the icon is drawn.
                                    if (streamThinkingDur != null) {
                                        Text(
                                            "${streamThinkingDur}s",
                                            color = PellevanPalette.SecondaryText,
                                            modifier = Modifier.padding(start = 8.dp, top = 4.dp).align(Alignment.CenterVertically),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // PDF chip
                AnimatedVisibility(pendingPdf != null) {
                    // AnimatedVisibility keeps its content composed during the exit animation,
                    // when pendingPdf may already be null, so the let skips the chip then.
                    pendingPdf?.let { pdf ->
                        Box(Modifier.padding(horizontal = 16.dp)) {
                            // Removing the chip clears the pending PDF, selects the current model
                            // again, and forgets the last PDF context key and title.
                            PdfChip(
                                file = pdf,
                                onRemove = {
                                    chatVm.setPendingPdf(null)
                                    chatVm.selectModel(chatVm.selectedModel)
                                    lastPdfContextKey = null
                                    lastPdfTitle = null
                                },
                            )
                        }
                    }
                }

                // The error line is drawn only while imageError is non-null.
                if (imageError != null) Text(imageError!!, color = Color(0xFFFF6B6B), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))

                var plusOpen by remember { mutableStateOf(false) }
                // remember has no keys, so features takes the value of composer only on first
                // composition and later changes to composer are not read here.
                var features by remember { mutableStateOf(composer) }

                // Composer
                Composer(
                    value = composerText,
                    onValueChange = { composerText = it },
                    onSend = {
                        val text = composerText.trim()
                        if (text.isEmpty() || isStreaming) return@Composer
                        composerText = ""
                        val f = features
                        if (f.deepResearch) {
                            // Reached only for non-blank trimmed text while nothing streams, after
                            // the field is cleared; the pending id is read first so the user
                            // message and the research request share it.
                            val id = chatVm.pendingId
                            // Selects the research model, passing the composer's chosen model as
                            // the second argument.
                            chatVm.selectModel(f.researchModel, f.model)
                            chatVm.addPendingMessage(id, "user", text)
                            sendDeepResearch(chatVm, id, text, f.userName)
                        } else {
                            // Rebuilds features with only chat, code, search, image, orientation
                            // and model carried over; every other field returns to its constructor
                            // default after a normal send.
                            features = ComposerFeatures(chat = f.chat, code = f.code, search = f.search, image = f.image, imageOrientation = f.imageOrientation, model = f.model)
                            sendMessage(chatVm, settings, text)
                        }
                    },
                    enabled = true,
                    isStreaming = isStreaming,
                    features = features,
                    onPickModel = { model, reasoning -> chatVm.selectModel(model, reasoning) },
                    onAttachFile = { filePicker.launch("*/*") },
                    onPickImage = { imagePicker.launch("image/*") },
                    activeFeaturesText = null,
                    onToggleFeature = { key ->
                        features = when (key) {
                            "chat" -> features.copy(chat = !features.chat)
                            "code" -> features.copy(code = !features.code)
                            "search" -> features.copy(search = !features.search)
                            "image" -> features.copy(image = !features.image)
                            "deep_research" -> features.copy(deepResearch = !features.deepResearch)
                            else -> features
                        }
                    },
                    fileHelper = fileHelper,
                )
                Spacer(Modifier.height(8.dp))
                Text("Acme is Tool providing service.", color = PellevanPalette.Grey, style = MaterialTheme.typography.labelSmall, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp))
            }
        }

        // Drawer scrim + pane
        if (drawerOpen || drawerOffsetX.value > 10f) {
            // The scrim is drawn while the drawer is open or still more than 10 px out, and its
            // alpha follows the offset: with a 300 px drawer at 150 px, alpha is 0.5 × 0.5 = 0.25;
            // a tap closes the drawer without a ripple.
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f * (drawerOffsetX.value / with(androidx.compose.ui.platform.LocalDensity.current) { DRAWER_WIDTH.toPx() }).coerceIn(0f, 1f))).clickable(
                    indication = null, interactionSource = remember { MutableInteractionSource() },
                ) { drawerOpen = false },
            )
        }
        // The drawer's x is offset minus its width, so offset 0 puts it fully off-screen to the
        // left and an offset equal to the width puts it at x 0.
        Box(
            Modifier
                .fillMaxHeight()
                .offset { IntOffset(drawerOffsetX.value.toInt() - DRAWER_WIDTH.roundToPx(), 0) }
                .width(DRAWER_WIDTH)
                .background(PellevanPalette.SideBarBG),
        ) {
            // Callbacks are passed by position, so their order must match DrawerContent's
            // parameters; most close the drawer before acting, while the chat-open and chat-menu
            // callbacks leave it as it is.
            DrawerContent(
                drawerVm,
                activeChatId,
                userName,
                { drawerOpen = false },
                { chatVm.newChat(); drawerOpen = false },
                { drawerOpen = false; onOpenSearch() },
                { drawerOpen = false; onOpenLibrary() },
                { drawerOpen = false; onOpenGems() },
                { drawerOpen = false; onOpenImages() },
                { drawerOpen = false; onOpenSettings() },
                { gem -> chatVm.newChat(gem.id); drawerOpen = false },
                { c, s -> open(c, s) },
                { chatMenuTarget = it },
                { drawerOpen = false; onUpgrade() },
                { drawerOpen = false; onOpenTab("character") },
                { drawerOpen = false; onOpenTab("more") },
            )
        }

        // New chat / remember sheets
        if (showWizard) {
            // The wizard is hidden as soon as Create is tapped; the gem is created in a coroutine
            // afterwards.
            NewChatWizard(
                onCreate = { name, icon ->
                    scope.launch {
                        // newChat runs only after createGem returns, so the new chat always uses
                        // the id of the created gem.
                        val gem = gems(MainActivity.services).createGem(name, "", icon)
                        chatVm.newChat(gem.id)
                    }
                    showWizard = false
                },
                onDismiss = { showWizard = false },
            )
        }
        // The dialog is shown while memoryPanel is set; dismissing or saving clears it, and saving
        // with true also reloads from the server.
        memoryPanel?.let { mem ->
            Dialog(onDismissRequest = { memoryPanel = null }) {
                RememberDialog(
                    memory = mem,
                    onSave = { memoryPanel = null; if (it) scope.launch { refreshFromServer() } },
                    isGemActive = activeGemId != null,
                    isPremium = !androidx.lifecycle.viewmodel.compose.viewModel
                        .of(mem).memory.value.isLocked,
                )
            }
        }

        // Settings panel (dropdown from the sidebar user header)
        AnimatedVisibility(
            visible = settingsPanelOpen,
            enter = slideInHorizontally(spring()) { -it } + fadeIn(),
            exit = slideOutHorizontally(spring()) { -it } + fadeOut(),
            modifier = Modifier.fillMaxSize().offset { IntOffset(0, 0) },
        ) {
            // A dark backdrop over the whole screen closes the panel when tapped outside its
            // content, without a ripple.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { settingsPanelOpen = false }) {
                Box(Modifier.fillMaxSize().offset { IntOffset(-DRAWER_WIDTH.roundToPx(), 80) }) {
                    // The panel opens on the subscription tab when settingsIsSubscription is set,
                    // otherwise on the account tab; logout closes the panel and then clears stored
                    // preferences.
                    SettingsContent(
                        sideHidden = mobile,
                        onClose = { settingsPanelOpen = false },
                        onShowPlans = { insightsPlansPaywall = true; insightsPlansEntry = "insights"; settingsPanelOpen = false },
                        onDeleteDone = { settingsPanelOpen = false; lifecycleScope { refreshFromServer() } },
                        onLogout = { settingsPanelOpen = false; Prefs.clearAll() },
                        initialTab = if (settingsIsSubscription) "subscription" else "account",
                    )
                }
            }
        }

        // Toast
        if (toast != null) {
            // The toast is drawn at the bottom center only while toast is non-null.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                Text(toast!!, color = Color.White, modifier = Modifier.padding(bottom = 24.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFF1A1A1A)).padding(horizontal = 16.dp, vertical = 10.dp))
            }
        }

        // Plan card + Paywall
        if (selectedPlanCard != null) PlanCardModal(selectedPlanCard!!) { selectedPlanCard = null }
        // The paywall is drawn only once settings are loaded; on subscribe it reloads settings and
        // profile and shows the premium banner for 4000 ms, cancelling any earlier banner job so
        // an old timer cannot hide the new banner early.
        if (onboardPaywall) {
            settings?.let { s ->
                PaywallScreen(
                    settingsRepo = settingsRepo(MainActivity.services),
                    settings = s,
                    authRepo = authRepo(MainActivity.services),
                    onClose = { onboardPaywall = false; settingsVm.dismissPremiumNotice() },
                    onSubscribed = {
                        onboardPaywall = false
                        settingsVm.load(); settingsVm.fetchProfile()
                        premiumBanner = true
                        premiumBannerJob?.cancel()
                        premiumBannerJob = lifecycleScope { kotlinx.coroutines.delay(4000); premiumBanner = false }
                    },
                )
            }
        }

        // This paywall also passes an entry point, and both a subscription and a used trial also
        // refresh the subscription before starting the same 4000 ms banner timer.
        if (insightsPlansPaywall) {
            settings?.let { s ->
                PaywallScreen(
                    settingsRepo = settingsRepo(MainActivity.services),
                    settings = s,
                    authRepo = authRepo(MainActivity.services),
                    entryPoint = insightsPlansEntry,
                    onClose = { insightsPlansPaywall = false },
                    onSubscribed = {
                        insightsPlansPaywall = false
                        settingsVm.load(); settingsVm.fetchProfile(); settingsVm.refreshSubscription()
                        premiumBanner = true
                        premiumBannerJob?.cancel()
                        premiumBannerJob = lifecycleScope { kotlinx.coroutines.delay(4000); premiumBanner = false }
                    },
                    onTrialUsed = {
                        insightsPlansPaywall = false
                        settingsVm.load(); settingsVm.fetchProfile(); settingsVm.refreshSubscription()
                        premiumBanner = true
                        premiumBannerJob?.cancel()
                        premiumBannerJob = lifecycleScope { kotlinx.coroutines.delay(4000); premiumBanner = false }
                    },
                )
            }
        }

        // Image drop overlay
        if (isDraggingImage) Box(Modifier.fillMaxSize().background(PellevanPalette.Blue.copy(alpha = 0.08f)), contentAlignment = Alignment.Center) { Icon(icons.Add, null, tint = PellevanPalette.Teal) }
    }
}
