/*
 * Builds a handler that passes the selected id, read at click time, to onClick.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal fun SelectedFeatureClick(
    onClick: (Int) -> Unit,
    idState: MutableState<Int>
): () -> Unit = {
    onClick(idState.readSelectedId())
}
