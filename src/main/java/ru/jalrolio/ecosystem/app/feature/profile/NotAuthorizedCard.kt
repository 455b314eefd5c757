/*
 * Shows the profile prompt for a signed-out user and passes both actions back to the caller
 * through the two lambdas. It keeps no state of its own, so whatever each button leads to is
 * decided by the caller. The content is stacked as title, subtitle, then a row of two equal-width
 * buttons.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText

// Card for signed-out users: a bordered card with a title, a subtitle and two buttons
// for creating an account and signing in.
@Composable
fun NotAuthorizedCard(
    modifier: Modifier,
    signInClick: () -> Unit,
    createAccountClick: () -> Unit
) {
    // The caller's modifier is applied first, then the border and a 550dp minimum height, so the
    // card keeps that height with short content and grows when the content is taller.
    Card(
        modifier = modifier.vekaBorder().heightIn(min = 550.dp),
        shape = RectangleShape,
    ) {

        // Center arrangement puts the text and buttons in the middle whenever the column is taller
        // than its children.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // fillMaxWidth together with TextAlign.Center keeps wrapped title lines centred, and
            // the 12dp bottom padding separates the title from the subtitle.
            TitleText(
                text = stringResource(id = R.string.profile_unauthorized_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
                fontSize = 24.sp,
                color = darkBlue,
                fontWeight = FontWeight.Bold
            )

            // The 32dp bottom padding leaves a larger gap before the buttons than the gap between
            // the title and subtitle.
            BodyText(
                text = stringResource(id = R.string.profile_unauthorized_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                color = darkBlue
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both buttons use weight(1f), so they split the width left after the 16dp gap.
                // For example, a 300dp inner row gives each button 142dp.
                BlueOutlineButton(
                    text = stringResource(id = R.string.profile_unauthorized_signUp),
                    onClick = createAccountClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .weight(1f))

                // Sign-in uses the filled style, with the same height and weight as the outline
                // button so the two line up.
                BlueFilledButton(
                    text = stringResource(id = R.string.profile_unauthorized_signIn),
                    onClick = signInClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .weight(1f)
                )
            }
        }


    }

}
