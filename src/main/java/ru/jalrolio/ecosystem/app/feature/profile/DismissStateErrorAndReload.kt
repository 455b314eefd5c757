package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.library.utils.ErrorState

// Hides the error state and retries through its reload callback, if any.
internal class DismissStateErrorAndReload(
  private val isStateErrorShow: MutableState<Boolean>,
  private val errorState: MutableState<ErrorState?>,
) : () -> Unit {
  /**
   * The error is hidden before reloading, so a reload that reports a new error can show it again.
   */
  override fun invoke() {
    isStateErrorShow.value = false
    // When errorState or its onReload is null, nothing is retried.
    errorState.value?.onReload?.let { onReload ->
      onReload()
    }
  }
}
