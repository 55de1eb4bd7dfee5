/*
 * Draws the content of a run button inside a Row, showing either a small progress spinner or the
 * translated "Run now" label.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiTask

@Composable
private fun RowScope.TasksScreenRunButtonContent(task: ApiTask, running: State<String?>) {
  // When running.value equals this task's id (for example both are 7), the spinner replaces the
  // text. A null value or a different id shows the label instead.
  if (running.value == task.id) {
    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
  } else Text(tr("Run now"))
}
