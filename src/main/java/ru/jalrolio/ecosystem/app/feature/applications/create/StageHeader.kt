/*
 * Draws the header card for one step of creating an application: a bold row with the step label,
 * the step number and a fixed "/3" total, then a subtitle picked by the same stage. The number and
 * the subtitle both come from exhaustive when expressions over CreateApplicationStage, so a new
 * stage value will not compile until both branches cover it. The caller passes only the stage and
 * an optional modifier, and the card holds no state.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.CreateApplicationStepTitleColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage

/**
 * Stateless, so it recomposes from the stage alone. The caller's modifier is applied first, then
 * full width and vekaBorder are chained after it.
 */
@Composable
fun StageHeader(
    stage: CreateApplicationStage,
    modifier: Modifier = Modifier
) {
    // RectangleShape gives square corners in place of the theme's default card shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.createApplication_step),
                    color = VekaBlue,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily
                )
                // Only the label and the number are separated. The number and "/3" have no spacer,
                // so they read as one figure such as "2/3".
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = when (stage) {
                        CreateApplicationStage.ONE -> "1"
                        CreateApplicationStage.TWO -> "2"
                        CreateApplicationStage.THREE -> "3"
                        // SUCCESS yields empty text, so the row shows just the label followed by
                        // "/3".
                        CreateApplicationStage.SUCCESS -> ""
                    },
                    color = VekaBlue,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily
                )
                // The total is fixed at 3, matching the three numbered stages above. Adding a
                // numbered stage means changing this text as well.
                Text(
                    text = "/3",
                    color = CreateApplicationStepTitleColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(
                    when (stage) {
                        CreateApplicationStage.ONE -> R.string.createApplication_stageOne_subtitle
                        CreateApplicationStage.TWO -> R.string.createApplication_stageTwo_subtitle
                        CreateApplicationStage.THREE -> R.string.createApplication_stageThree_subtitle
                        // SUCCESS has no subtitle of its own here. It takes the library module's
                        // unknown-error title, which comes from a different R class than the other
                        // three branches.
                        CreateApplicationStage.SUCCESS -> ru.jalrolio.ecosystem.library.R.string.common_error_unknown_title
                    }
                ),
                modifier = Modifier.fillMaxWidth(),
                color = DarkBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = VekaCera.fontFamily
            )
        }
    }
}
