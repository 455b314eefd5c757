/*
 * Passes height text to the setter only when it has at most four characters; longer text is
 * dropped.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

private class HeightInputFilter(
    private val heightSetter: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(height: String) {
        if (height.length <= 4) {
            heightSetter(height)
        }
    }
}
