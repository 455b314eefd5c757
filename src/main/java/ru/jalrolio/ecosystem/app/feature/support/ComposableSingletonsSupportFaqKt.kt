/*
 * Keeps one composable lambda that draws SupportFaqContent with sample questions and an empty
 * trailing handler, built once on first access of the object and then reused.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import ru.jalrolio.ecosystem.library.entities.support.Question

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSupportFaq {
  @Suppress("ktlint")
  internal val lambda_1: (Composer, Int) -> Unit =
    composableLambdaInstance(
      -26250704,
      false,
      @Composable {
        // Preview data: four sample questions, the modifier is left at its default
        SupportFaqContent(
          questions =
            List(4) { index ->
              Question(
                index,
                "Как выбрать окно ПВХ?",
                LoremIpsum(28).values.first(),
              )
            },
        ) {}
      },
    ) as (Composer, Int) -> Unit
}
