/*
 * Draws the section-selection toolbar: a title, a compare button, a cancel button and, on wide
 * layouts, a select-all checkbox. It keeps no selection state of its own. The caller supplies the
 * button label, the enabled flag and the checkbox value, and is told of clicks through the three
 * callbacks. BoxWithConstraints reads the available width and sets a flag that decides whether the
 * checkbox is composed.
 */
package ru.jalrolio.ecosystem.app.feature.sections.choose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.LabelledCheckBox
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar

@Composable
internal fun ChooseSectionsToolbar(
	compareButtonText: String,
	isCompareEnabled: Boolean,
	selectAllChecked: Boolean,
	onSelectAllChanged: (Boolean) -> Unit,
	onAddToComparison: () -> Unit,
	onCancelSelection: () -> Unit,
) {
  // The width check below overwrites this flag on every composition, so its saved starting value
  // of true never decides what is drawn.
  val isShowChooseAll = rememberSaveable { mutableStateOf(true) }
  BoxWithConstraints {
    // The select-all checkbox is shown only when the toolbar is wide enough
    isShowChooseAll.value = maxWidth >= 960.dp
    VekaToolbar(title = stringResource(R.string.chooseSections_header_title)) {
      // Modifier.weight only exists in a RowScope or ColumnScope, so this toolbar slot runs in
      // one. The spacer takes the free space and pushes the buttons away from the title.
      Spacer(Modifier.weight(1f))
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // The label width is held between 172 and 216dp. With the 16dp gap and the cancel button's
        // 108–156dp, the row spans 296 to 388dp.
        BlueFilledButton(
          modifier = Modifier
            .widthIn(
              min = 172.dp,
              max = 216.dp
            )
            .height(48.dp),
          text = compareButtonText,
          enabled = isCompareEnabled,
          onClick = onAddToComparison
        )
        Spacer(Modifier.width(16.dp))
        BlueOutlineButton(
          modifier = Modifier
            .widthIn(
              min = 108.dp,
              max = 156.dp
            )
            .height(48.dp),
          text = stringResource(R.string.chooseSections_header_cancel),
          verticalPadding = 0.dp,
          horizontalPadding = 16.dp,
          onClick = onCancelSelection
        )
      }
      if (isShowChooseAll.value) {
        // Both spacers have weight 1f, so they split the free space equally and the buttons sit
        // midway between the title and the checkbox.
        Spacer(Modifier.weight(1f))
        // The checkbox shows the value it is given and only reports changes upward, so it stays in
        // sync with the caller.
        LabelledCheckBox(
          label = stringResource(R.string.chooseSections_header_selectAll),
          checked = selectAllChecked,
          checkBoxSize = 22.dp,
          onCheckedChange = onSelectAllChanged
        )
      }
    }
  }
}
