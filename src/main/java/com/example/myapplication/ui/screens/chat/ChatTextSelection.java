/*
 * Shares one integer reset token for chat text selection across all users of the singleton.
 */
package com.example.myapplication.ui.screens.chat;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.MutableIntState;

/**
 * Holds a shared, snapshot-backed reset token for chat text selection.
 */
final class ChatTextSelection {
  public static final ChatTextSelection INSTANCE = new ChatTextSelection();

  /**
   * Starts at 0; composables that read it recompose when a new value is written.
   */
  private static final MutableIntState resetTokenState =
      SnapshotIntStateKt.mutableIntStateOf(0);

  private ChatTextSelection() {}

  public final int getResetToken() {
    return resetTokenState.getIntValue();
  }

  /**
   * Only writing a value that differs from the current one changes state.
   */
  public final void setResetToken(int token) {
    resetTokenState.setIntValue(token);
  }
}
