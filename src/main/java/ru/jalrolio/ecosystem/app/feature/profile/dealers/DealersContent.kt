/*
 * Shows a city field and, below it, a loading indicator, an empty-result message or a scrollable
 * list of dealer offices grouped by map key. DealersContent only places DealersList in a white,
 * full-size row. All data comes in as parameters and all actions leave through the two callbacks,
 * so the only state kept here is the list's scroll position. Tapping the city field or its icon
 * calls onGeolocationClick, and an office tap passes DealerItem's Int to onDealerClick.
 */
package ru.jalrolio.ecosystem.app.feature.profile.dealers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice

@Composable
fun DealersContent(
    selectedCity: String,
    cityError: State<StringDesc?>,
    dealers: Map<String, List<DealerOffice>>,
    isLoading: Boolean,
    isLocationLoading: Boolean,
    isEmptySearch: Boolean,
    onDealerClick: (Int) -> Unit,
    onGeolocationClick: () -> Unit,
) {
    // The row has one child, so the weight on DealersList makes it take the row's full width.
    Row(
        modifier = Modifier.fillMaxSize().background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) { DealersList(Modifier.weight(4f), selectedCity,cityError,dealers,isLoading,isLocationLoading,isEmptySearch,onDealerClick,onGeolocationClick) }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DealersList(
    modifier: Modifier,
    selectedCity: String,
    cityError: State<StringDesc?>,
    dealers: Map<String, List<DealerOffice>>,
    isLoading: Boolean,
    isLocationLoading: Boolean,
    isEmptySearch: Boolean,
    onDealerClick: (Int) -> Unit,
    onGeolocationClick: () -> Unit,
) {

    // The 24 dp padding is applied on top of the modifier the caller passes in, so it adds to the
    // weight.
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current

        // The scrollbar and the LazyColumn share this state, so the knob follows the list
        // position, and the position survives recomposition.
        val state: LazyListState = rememberLazyListState()

        // Because onValueChange ignores input, typing never changes the value shown; the city
        // changes only when the caller passes a new selectedCity, for example after
        // onGeolocationClick. A null error becomes an empty errorText.
        VekaTextField(
            value = selectedCity,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.applications_table_city),
            errorText = cityError.value?.toString(context) ?: "",
            error = cityError,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = false,
                    onIconClick = onGeolocationClick
                )
            },
            onClick = onGeolocationClick
        )

        // Loading takes priority over the empty check: with isLocationLoading true and
        // isEmptySearch true, the indicator is shown and the message is not.
        if (isLoading || isLocationLoading) {
            LoadingContent()
        } else if (isEmptySearch) {
            Text(
                text = stringResource(R.string.profile_emptyDealerList),
                modifier = Modifier.padding(14.dp),
                color = darkBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = VekaCera.fontFamily
            )
        } else {
            // The list appears only when nothing is loading and the search is not empty; an empty
            // map with isEmptySearch false gives an empty list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .scrollbar(
                        state,
                        horizontal = false,
                        fixedKnobRatio = 0.3f,
                        knobColor = scrollBarColor,
                        trackColor = Color.Transparent,
                        // the scrollbar is only shown for more than five cities
                        hiddenAlpha = if (dealers.size > 5) 1f else 0f
                    ),
                state = state
            ) {
                // Map order sets the order of the groups, and each entry becomes exactly one lazy
                // item.
                dealers.forEach {
                    item {
                        DealerItem(name = it.key, offices = it.value, onOfficeClick = onDealerClick)
                        // Every entry, including the last, is followed by its own divider, because
                        // the divider sits inside the same item.
                        Divider(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .padding(vertical = 8.dp),
                            color = borderColor
                        )
                    }
                }
            }
        }
    }
}
