/*
 * Creates the selection state once, seeded from the given id.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

// Falls back to the first feature when no feature is selected (id 0).
@Composable
internal fun InitialIdState(selectedFeatureId: Int, features: List<FeatureChooseDialogItem>): MutableState<Int> {
    // remember has no keys, so later changes to selectedFeatureId or features are ignored after
    // the first composition. An id of 0 with an empty list makes first() throw.
    return remember {
        mutableStateOf(
            if (selectedFeatureId != 0) selectedFeatureId else features.first().id
        )
    }
}
