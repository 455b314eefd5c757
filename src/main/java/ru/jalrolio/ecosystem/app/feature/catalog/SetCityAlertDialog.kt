/*
 * Shows a modal dialog where the user picks a city, either by typing into a search field or by
 * tapping a row in a scrollable list, and then confirms with a button. The chosen text lives in
 * the caller-owned cityState. Both the text field and the row taps write to it, and each
 * recomposition rebuilds the visible list from it. The caller supplies the error shown under the
 * field, and closing or confirming is left entirely to onDialogClose and onButtonClick.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.Gray
import ru.jalrolio.ecosystem.app.ui.theme.ScrollBarColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField

@Composable
fun SetCityAlertDialog(
    cityState: MutableState<String>,
    cityList: List<String>,
    cityError: State<StringDesc?>,
    onButtonClick: () -> Unit,
    onDialogClose: () -> Unit,
) {
    // The list is not remembered. It is recomputed on every recomposition, and with fewer than two
    // characters typed the full cityList is shown unchanged.
    var filteredCityList = cityList
    // Filter the list only once at least two characters are typed
    if (cityState.value.isEmpty().not() && cityState.value.length >= 2) {
        // The match is a case-insensitive substring test. For example, typing "to" keeps both
        // "Tomsk" and "Rostov", because "rostov" contains "to".
        filteredCityList = cityList.filter { item ->
            item.lowercase().contains(cityState.value.lowercase())
        }
    }
    // The same remembered state drives the LazyColumn and its scrollbar, so the knob follows the
    // list's scroll position across recompositions.
    val scrollState = rememberLazyListState()
    // Turning off the platform default width lets the card's fixed 470.dp width take effect.
    Dialog(
        onDismissRequest = onDialogClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier.width(470.dp),
            shape = RectangleShape,
            backgroundColor = Color.White
        ) {
            // The Box layers the close icon over the column. The title keeps 40.dp of end padding
            // so its text does not run under the icon in the top-end corner.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Tapping the icon calls the same onDialogClose as dismissing the dialog from
                // outside.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(20.dp)
                        .clickable(onClick = onDialogClose),
                    tint = Gray
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    AccurateText(
                        modifier = Modifier.padding(end = 40.dp, bottom = 8.dp),
                        text = stringResource(R.string.alert_cityDefinition),
                        color = DarkBlue,
                        fontSize = 20.sp,
                        lineHeight = 28.sp
                    )
                    // Each keystroke is written straight into cityState, which makes the dialog
                    // recompose and re-filter the list below. When cityError holds no message,
                    // errorText is an empty string.
                    VekaTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 8.dp),
                        value = cityState.value,
                        onValueChange = { text ->
                            cityState.value = text
                        },
                        label = stringResource(R.string.alert_search),
                        error = cityError,
                        errorText = cityError.value?.toString(LocalContext.current) ?: "",
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        )
                    )
                    // Rows are 56.dp high, so four rows take 224.dp of the fixed 231.dp height,
                    // and a fifth row is what makes the list scroll. To match, hiddenAlpha is 1f
                    // only when more than four cities are listed and 0f otherwise.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(231.dp)
                            .scrollbar(
                                state = scrollState,
                                horizontal = false,
                                fixedKnobRatio = 0.3f,
                                knobColor = ScrollBarColor,
                                trackColor = Color.Transparent,
                                hiddenAlpha = if (filteredCityList.size > 4) 1f else 0f,
                            ),
                        state = scrollState
                    ) {
                        // Tapping a row replaces the field text with the whole city name. The list
                        // then narrows to the entries containing that name, so tapping "Tomsk"
                        // leaves only names that contain "tomsk".
                        itemsIndexed(filteredCityList) {
                                index: Int,
                                item: String ->
                            CityItem(item, onClick = {
                                cityState.value = item
                            })
                            // Dividers go between rows only, so none is drawn after the last item.
                            if (index != filteredCityList.lastIndex) {
                                Divider(
                                    modifier = Modifier
                                        .padding(end = 8.dp),
                                    color = BorderColor
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // The button is enabled by any non-empty text, not only by a name from
                    // cityList. It passes nothing to onButtonClick, so the caller must read the
                    // choice from cityState.
                    BlueFilledButton(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .fillMaxWidth()
                            .height(48.dp),
                        text = stringResource(R.string.common_choose),
                        onClick = onButtonClick,
                        enabled = cityState.value.isNotEmpty()
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * CityItem draws one tappable city row whose height matches the row height the list's fixed height
 * is sized against. Its interaction source is remembered per item so the bounded ripple keeps its
 * state across recompositions.
 */
@Composable
private fun CityItem(item: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .height(56.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BodyText(
            text = item,
            fontSize = 16.sp,
            color = DarkBlue
        )
    }
}
