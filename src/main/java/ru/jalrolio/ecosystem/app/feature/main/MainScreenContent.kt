/*
 * Builds the scrollable main screen: a cover image, a row of four illustrated facts, and a
 * callback-request form laid over a background image. MainScreenContent holds no state of its own
 * and passes every value, error state and callback on to HelpBox, so the caller owns the form data
 * and the validation results. HelpBox keeps only the consent checkbox flag locally, and that flag
 * alone decides whether the submit button is enabled. Name and number edits reach the caller
 * through setter lambdas that drop input over a length limit.
 */
package ru.jalrolio.ecosystem.app.feature.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.catalog.CheckboxLabel
import ru.jalrolio.ecosystem.app.ui.theme.PrimaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.library.entities.common.Policy

@Composable
fun MainScreenContent(
    isLoading: Boolean, isLocationLoading: Boolean,
    policy: Policy?, selectedCity: String, cityError: State<StringDesc?>,
    name: String, nameSetter: (String) -> Unit,
    number: String, numberSetter: (String) -> Unit,
    nameError: State<StringDesc?>, numberError: State<StringDesc?>,
    requestCall: () -> Unit, onCityChange: () -> Unit
) {
    // verticalScroll comes before padding, so the 32 dp padding sits inside the scrolled content
    // and moves with it.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(32.dp)
    ) {
        Card(Modifier.fillMaxWidth(), shape = RectangleShape) {
            // spacedBy puts 56 dp between the cover, the facts row and the help box, but adds no
            // space before the first child or after the last.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(56.dp)
            ) {
                Image(
                    painterResource(R.drawable.img_main_cover), contentDescription = null,
                    Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth
                )
                FactsRow(Modifier.fillMaxWidth())
                HelpBox(
                    isLoading, isLocationLoading, policy, selectedCity, cityError,
                    name, nameSetter, number, numberSetter, nameError, numberError,
                    requestCall, onCityChange
                )
            }
        }
    }
}

@Composable
fun FactsRow(modifier: Modifier) {
    // The list has no remember keys, so it is built once when FactsRow enters composition and is
    // reused on every recomposition.
    val list = remember {
        listOf(
            R.drawable.fact01 to R.string.main_fact_01,
            R.drawable.fact02 to R.string.main_fact_02,
            R.drawable.fact03 to R.string.main_fact_03,
            R.drawable.fact04 to R.string.main_fact_04
        )
    }
    // Each fact column has weight 1f, so the four columns share equally the width left after the
    // three 24 dp gaps.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        list.forEach { (icon, text) ->
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(icon), contentDescription = null, Modifier.size(148.dp))
                Text(
                    stringResource(text),
                    Modifier.padding(top = 24.dp),
                    color = VekaBlue,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HelpBox(
    isLoading: Boolean, isLocationLoading: Boolean,
    policy: Policy?, selectedCity: String, cityError: State<StringDesc?>,
    name: String, nameSetter: (String) -> Unit,
    number: String, numberSetter: (String) -> Unit,
    nameError: State<StringDesc?>, numberError: State<StringDesc?>,
    requestCall: () -> Unit, onCityChange: () -> Unit
) {
    // The context is needed because StringDesc.toString(context) turns each error description into
    // displayed text.
    val context = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    // The consent flag starts false and lives only while HelpBox is in composition, so it resets
    // to unchecked whenever the box is recreated.
    val condition = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth()) {
        Image(
            painterResource(R.drawable.img_main_background), contentDescription = null,
            Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth
        )
        // Weights 2 and 1 give the text column two thirds of the padded row width and the form
        // column one third.
        Row(Modifier.fillMaxWidth().padding(48.dp)) {
            Column(Modifier.weight(2f)) {
                Text(
                    stringResource(R.string.main_help_title),
                    color = VekaBlue,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = VekaCera.fontFamily,
                    lineHeight = 40.sp
                )
                Text(
                    stringResource(R.string.main_help_description),
                    Modifier.padding(top = 32.dp),
                    color = PrimaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = VekaCera.fontFamily,
                    lineHeight = 22.sp
                )
            }
            Column(Modifier.weight(1f)) {
                // Typing is ignored because onValueChange is empty and the field is disabled and
                // read-only; the city changes only through onCityChange, which is wired both to
                // the click modifier and to the trailing icon. A null error gives an empty
                // errorText.
                VekaTextField(selectedCity, {},
                    Modifier.fillMaxWidth().clickable(onClick = onCityChange),
                    label = stringResource(R.string.applications_table_city),
                    error = cityError,
                    errorText = cityError.value?.toString(context).orEmpty(),
                    enabled = false,
                    readOnly = true,
                    singleLine = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(false, onCityChange) })
                // The filter lambda is rebuilt only when nameSetter changes. Input longer than 101
                // characters is dropped rather than cut short: pasting 150 characters leaves the
                // previous name unchanged.
                VekaTextField(name, remember(nameSetter) { { if (it.length <= 101) nameSetter(it) } },
                    Modifier.fillMaxWidth(),
                    label = stringResource(R.string.request_hint_name),
                    error = nameError, errorText = nameError.value?.toString(context).orEmpty(),
                    readOnly = isLoading, singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next))
                // The limit of 11 equals the number of # slots in the mask (1 + 3 + 3 + 2 + 2), so
                // the stored value holds at most those 11 characters and the mask adds the
                // punctuation only on display. Longer input is dropped, not truncated.
                VekaTextField(number,
                    remember(numberSetter) { { if (it.length <= 11) numberSetter(it) } },
                    Modifier.fillMaxWidth(),
                    label = stringResource(R.string.catalog_help_number),
                    error = numberError, errorText = numberError.value?.toString(context).orEmpty(),
                    readOnly = isLoading, singleLine = true,
                    visualTransformation = MaskVisualTransformation("+# (###) ###-##-##"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }))
                Row(Modifier.padding(top = 4.dp, bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // remember with no key keeps a single lambda instance, which only writes the
                    // new checked value into condition.
                    VekaBlueCheckbox(condition.value, size = 20.dp, onCheckedChange = remember { { condition.value = it } })
                    // When policy is null, both links receive empty strings.
                    CheckboxLabel(personalDataRegulationsUrl = policy?.privacyUrl.orEmpty(), agreementUrl = policy?.agreementUrl.orEmpty())
                }
                // The button shows loading while either the request or the location lookup is
                // running, and stays disabled until consent is checked. Field checks are left to
                // the caller behind requestCall.
                BlueFilledButton(stringResource(R.string.main_button_text),
                    Modifier.fillMaxWidth(), isLoading = isLoading || isLocationLoading, enabled = condition.value,
                    onClick = requestCall)
            }
        }
    }
}

/**
 * Renders the screen on a tablet-sized canvas, because the layout uses wide fixed paddings and
 * side-by-side columns.
 */
@Preview(device = Devices.NEXUS_10, showBackground = true)
@Composable
fun MainScreenContentPreview() {
    VekaTheme {
        // Each error is a fresh remembered state holding null, so the preview shows no error text,
        // and the empty setters keep both fields blank.
        MainScreenContent(
            isLoading = false, isLocationLoading = false,
            policy = Policy("https://docs.example/privacy.html", "https://docs.example/agreement.html"),
            selectedCity = "Нижний Новгород", cityError = remember { mutableStateOf(null) },
            name = "", nameSetter = {},
            number = "", numberSetter = {},
            nameError = remember { mutableStateOf(null) }, numberError = remember { mutableStateOf(null) },
            requestCall = {}, onCityChange = {}
        )
    }
}
