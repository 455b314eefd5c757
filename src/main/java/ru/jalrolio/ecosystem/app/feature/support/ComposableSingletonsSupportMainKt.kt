/*
 * Keeps one composable lambda that draws SupportMainContent with an empty callback, built once on
 * first access and reused, so callers need no setup.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSupportMain {
  @Suppress("ktlint")
  internal val lambda_1: (Composer, Int) -> Unit =
    composableLambdaInstance(
      -1572811386,
      false,
      @Composable { SupportMainContent({}) },
    ) as (Composer, Int) -> Unit
}
