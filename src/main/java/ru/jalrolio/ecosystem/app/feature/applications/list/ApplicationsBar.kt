/*
 * Draws a row of three tabs that filter applications by status, and reports the tapped tab's
 * status through a callback. The caller owns the selection and passes it in as `status`, since the
 * bar keeps no selection state of its own. A tab shows as selected only after the caller
 * recomposes with the new status. A null status leaves every tab unselected.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.backgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

@Composable
fun ApplicationsButtonBar(status: ApplicationStatus?, onChangeApplicationsStatus: (ApplicationStatus) -> Unit) {
    // Each status is paired with its label, and the list order sets the left-to-right order of the
    // tabs.
    val list = listOf(
        ApplicationStatus.NEW to stringResource(id = R.string.applications_buttons_new),
        ApplicationStatus.IN_PROGRESS to stringResource(id = R.string.applications_buttons_inProgress),
        ApplicationStatus.NOT_LEAD to stringResource(id = R.string.applications_buttons_notLead)
    )
    Column(modifier = Modifier.fillMaxWidth().background(backgroundColor), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(32.dp))
        // Each of the three tabs is 206dp wide, so the row is 618dp wide.
        Row(modifier = Modifier.border(0.5.dp, vekaBlue), Arrangement.Start, Alignment.Top) {
            list.forEach {
                // Inside the loop, `remember` is keyed by call position, so each tab keeps its own
                // interaction source while the list keeps its order.
                val interactionSource = remember { MutableInteractionSource() }
                val indication = ripple(bounded = true, color = MaterialTheme.colors.secondary)
                // The lambda is cached per callback and pair, so `clickable` gets the same
                // instance until either one changes.
                val onClick = remember(onChangeApplicationsStatus, it) {
                    val clickLambda: () -> Unit = { onChangeApplicationsStatus.invoke(it.first) }
                    clickLambda
                }
                // The selected tab is filled blue with white text, and the other tabs are
                // transparent with blue text.
                Box(
                    modifier = Modifier
                        .size(206.dp, 36.dp)
                        .border(0.5.dp, vekaBlue)
                        .background(if(it.first == status) vekaBlue else Color.Transparent)
                        .clickable(interactionSource, indication, onClick = onClick), Alignment.Center
                ) {
                    CaptionText(
                        text = it.second,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        color = if (it.first == status) Color.White else vekaBlue
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ApplicationsBarPreview() {
    // The empty callback makes taps do nothing in the preview.
    ApplicationsButtonBar(ApplicationStatus.NEW) {}
}
