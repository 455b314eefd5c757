/*
 * Passes a draft name to the setter only when it is at most 256 characters; longer edits are
 * dropped.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

private class DraftNameInputFilter(
    private val nameSetter: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(draftName: String) {
        if (draftName.length <= 256) {
            nameSetter(draftName)
        }
    }
}
