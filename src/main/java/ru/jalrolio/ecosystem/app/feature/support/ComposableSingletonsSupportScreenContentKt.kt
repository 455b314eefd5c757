/*
 * Keeps one composable lambda that draws SupportScreenContent with false, an empty list and three
 * empty callbacks, built once on first access of the object and reused.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSupportScreenContent {
  @Suppress("ktlint")
  internal val lambda_1: (Composer, Int) -> Unit =
    composableLambdaInstance(
      -1557859921,
      false,
      @Composable { SupportScreenContent(false, emptyList(), {}, {}, {}) },
    ) as (Composer, Int) -> Unit
}
