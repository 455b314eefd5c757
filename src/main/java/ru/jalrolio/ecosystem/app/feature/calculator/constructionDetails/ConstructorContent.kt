/*
 * Lays out the construction calculator screen, picking a two-column layout for wide screens or a
 * single scrolling column otherwise. Both layouts show the same four parts, all fed from
 * ConstructionModel and ConstructionFeaturesModel: a construction-type card, a window preview, an
 * options card and a calculate button. Each layout keeps its own flag that the preview sets
 * through onSuccessLoad. While that flag is false, taps on construction types are replaced by a
 * no-op lambda, so the selection cannot change until the preview reports success again.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionFeaturesModel
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionModel
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar

@Composable
fun ConstructorContent(
    model: ConstructionModel,
    featuresModel: ConstructionFeaturesModel,
) {
    // A width of exactly 1200 dp still gets the small layout, and 1201 dp or more gets the large
    // one. The width is read from LocalConfiguration, so a configuration change such as rotation
    // recomposes this and can switch layouts.
    if (LocalConfiguration.current.screenWidthDp <= 1200) {
        ConstructorSmallContent(model, featuresModel)
    } else {
        ConstructorLargeContent(model, featuresModel)
    }
}

@Composable
private fun ConstructorLargeContent(
    model: ConstructionModel,
    featuresModel: ConstructionFeaturesModel,
) {
    // The flag starts true, so type clicks work before the first image load finishes. The flag
    // lives in each layout's own remember, so switching layouts resets it to true.
    var isSuccessLoad by remember { mutableStateOf(true) }
    val onConstructionTypeClick: (Int) -> Unit =
        if (isSuccessLoad) model.onConstructionTypeClick else { {} }

    Row(modifier = Modifier.fillMaxSize().padding(32.dp)) {
        // Weights 3f and 2f split the width left after padding and the spacer in a 3:2 ratio. For
        // example, a 1500 dp screen minus 64 dp of padding and 20 dp of spacer leaves 1416 dp,
        // giving columns of about 849.6 dp and 566.4 dp.
        Column(modifier = Modifier.weight(3f).fillMaxHeight()) {
            ConstructionsCard(
                constructions = model.constructions,
                selectedId = model.selectedId,
                onConstructionTypeClick = onConstructionTypeClick,
                onShowAllClick = model.onShowAllTypesClick,
                modifier = Modifier.fillMaxWidth().height(140.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // weight(1f) gives the preview all the column height left below the 140 dp card and
            // the 20 dp spacer.
            WindowPreviewCard(
                name = model.constructionName,
                widthSize = model.windowWidth,
                heightSize = model.windowHeight,
                imageUrl = model.imageUrl,
                isSmallContent = false,
                onSuccessLoad = { isSuccessLoad = it },
                modifier = Modifier.weight(1f).fillMaxSize(),
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Column(modifier = Modifier.weight(2f).fillMaxHeight()) {
            // weight(1f) lets the options card absorb the spare height, which keeps the 56 dp
            // button pinned to the bottom of the right column.
            ConstructionOptionsCard(
                modifier = Modifier.fillMaxWidth().weight(1f),
                model = featuresModel,
                isSmallContent = false
            )
            Spacer(modifier = Modifier.height(20.dp))
            BlueFilledButton(
                text = model.calculateText,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                onClick = model.onCalculateClick,
            )
        }
    }
}

@Composable
fun ConstructorSmallContent(
    model: ConstructionModel,
    featuresModel: ConstructionFeaturesModel,
) {
    val scrollState = rememberScrollState()
    var isSuccessLoad by remember { mutableStateOf(true) }
    val onConstructionTypeClick: (Int) -> Unit =
        if (isSuccessLoad) model.onConstructionTypeClick else { {} }

    // End padding is split into 16 dp before and 16 dp after the scrollbar modifier, so the
    // content's total end inset is 32 dp, matching the start. The scrollbar receives the same
    // scrollState that drives verticalScroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(vertical = 32.dp)
            .padding(start = 32.dp, end = 16.dp)
            .scrollbar(
                state = scrollState,
                horizontal = false,
                knobColor = scrollBarColor,
                trackColor = Color.Transparent,
                hiddenAlpha = 1f,
            )
            .padding(end = 16.dp),
    ) {
        ConstructionsCard(
            constructions = model.constructions,
            selectedId = model.selectedId,
            onConstructionTypeClick = onConstructionTypeClick,
            onShowAllClick = model.onShowAllTypesClick,
            modifier = Modifier.fillMaxWidth().height(140.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Inside a vertically scrolling column the height is unbounded, so the preview gets a
        // fixed height equal to the full screen height. The options card and button below it are
        // reached by scrolling.
        WindowPreviewCard(
            name = model.constructionName,
            widthSize = model.windowWidth,
            heightSize = model.windowHeight,
            imageUrl = model.imageUrl,
            isSmallContent = true,
            onSuccessLoad = { isSuccessLoad = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalConfiguration.current.screenHeightDp.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Without a weight, the options card takes its natural height here.
        ConstructionOptionsCard(
            modifier = Modifier.fillMaxWidth(),
            model = featuresModel,
            isSmallContent = true,
        )
        Spacer(modifier = Modifier.height(20.dp))
        BlueFilledButton(
            text = model.calculateText,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            onClick = model.onCalculateClick,
        )
    }
}
