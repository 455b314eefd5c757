/*
 * Draws the multi-step screen for creating an application, with an animated progress bar on top
 * and the current stage's content below it. The stage value sets both the bar's target fraction
 * and which stage composable is shown. Stages one to three each get their own holder from the view
 * model, and only stage one also gets the location-loading flag and the dialog model. The success
 * stage gets the view model's success-click handler.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.feature.applications.create.one.DialogModel
import ru.jalrolio.ecosystem.app.feature.applications.create.one.ApplicationStageOneContent
import ru.jalrolio.ecosystem.app.feature.applications.create.success.ApplicationStageSuccessContent
import ru.jalrolio.ecosystem.app.feature.applications.create.three.ApplicationStageThreeContent
import ru.jalrolio.ecosystem.app.feature.applications.create.two.ApplicationStageTwoContent
import ru.jalrolio.ecosystem.app.ui.theme.createApplicationProgressColor
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

@Composable
fun CreateApplicationContent(
    isLocationLoading: Boolean,
    stage: CreateApplicationStage,
    viewModel: CreateApplicationViewModel,
    dialogModel: DialogModel
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The bar animates over 1200 ms toward the fraction mapped to the stage. For example,
        // going from ONE to TWO moves it smoothly from 0.3 to 0.6 instead of jumping. This when is
        // used as an expression with no else branch, so any new stage value needs its own fraction
        // here.
        val progress by animateFloatAsState(
            targetValue = when (stage) {
                CreateApplicationStage.ONE -> 0.3f
                CreateApplicationStage.TWO -> 0.6f
                CreateApplicationStage.THREE -> 0.85f
                CreateApplicationStage.SUCCESS -> 1f
            },
            animationSpec = tween(
                durationMillis = 1200,
                easing = FastOutSlowInEasing
            ),
            label = "progress"
        )

        // The bar spans the full width and is 8 dp tall. Its unfilled track uses the same progress
        // color at 24% alpha.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            color = createApplicationProgressColor,
            backgroundColor = createApplicationProgressColor.copy(alpha = 0.24f)
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // Only the branch for the current stage is composed, so a stage change swaps the
            // content under the progress bar. Stages one to three also receive the stage value
            // itself.
            when (stage) {
                CreateApplicationStage.ONE -> {
                    ApplicationStageOneContent(
                        isLocationLoading,
                        stage,
                        viewModel.stageOneDH,
                        dialogModel
                    )
                }

                CreateApplicationStage.TWO -> {
                    ApplicationStageTwoContent(stage, viewModel.stageTwoDH)
                }

                CreateApplicationStage.THREE -> {
                    ApplicationStageThreeContent(stage, viewModel.stageThreeDH)
                }

                // A function reference is passed here, so a click on the success content goes
                // straight to viewModel.onSuccessClick.
                CreateApplicationStage.SUCCESS -> {
                    ApplicationStageSuccessContent(
                        viewModel::onSuccessClick
                    )
                }
            }
        }
    }
}
