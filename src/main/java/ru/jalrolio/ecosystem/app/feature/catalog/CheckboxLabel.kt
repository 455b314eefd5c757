/*
 * Renders a consent sentence as styled text in which two segments act as links that open URLs.
 * buildAgreementText joins five string resources with spaces. It passes a TextAnnotation carrying
 * a tag and URL for the second and fourth segments. CheckboxLabel then looks up string annotations
 * at the tapped offset under the same two tags and opens the found URL through the platform URI
 * handler. The tags given to the builder and those queried on click must match, or taps find
 * nothing.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.utils.TextAnnotation
import ru.jalrolio.ecosystem.app.utils.appendStyle

/**
 * Shared style for both link segments, so the two links look alike and stand apart from the dark
 * blue body text.
 */
private val urlSpan = SpanStyle(
    color = vekaBlue,
    fontWeight = FontWeight(400),
    fontFamily = VekaCera.fontFamily,
    textDecoration = TextDecoration.Underline
)

@Composable
fun CheckboxLabel(
    fontSize: TextUnit = 12.sp,
    personalDataRegulationsUrl: String,
    agreementUrl: String,
) {
    val uriHandler = LocalUriHandler.current
    // These tags only need to be distinct and match between building and lookup; they never reach
    // the screen.
    val regulations = "regulations"
    val agreement = "agreement"
    val text = buildAgreementText(
        regulationsTag = regulations,
        regulationsUrl = personalDataRegulationsUrl,
        agreementTag = agreement,
        agreementUrl = agreementUrl
    )

    // On tap, offset is a character index, and getStringAnnotations(tag, offset, offset) returns
    // annotations covering it. Regulations is tried first, then agreement, so a tap on plain text
    // or on a space yields null and does nothing.
    ClickableText(
        text = text,
        modifier = Modifier.padding(start = 12.dp),
        style = TextStyle(
            fontSize = fontSize,
            fontFamily = VekaCera.fontFamily
        ),
        onClick = { offset ->
            val url = text.getStringAnnotations(regulations, offset, offset).firstOrNull()
                ?: text.getStringAnnotations(agreement, offset, offset).firstOrNull()

            if (url != null) {
                // The annotation item is the URL string that was paired with the tag at build
                // time.
                uriHandler.openUri(url.item)
            }
        }
    )
}

/**
 * Composable only because stringResource must be read inside composition.
 */
@Composable
private fun buildAgreementText(
    regulationsTag: String,
    regulationsUrl: String,
    agreementTag: String,
    agreementUrl: String
) = AnnotatedString.Builder().apply {
    appendStyle(
        stringResource(R.string.catalog_help_policy_first),
        SpanStyle(
            color = darkBlue,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily
        )
    )
    // Each separator space is appended without a style or annotation, so it lies outside both link
    // ranges.
    append(' ')
    // First link: the regulations URL is attached under regulationsTag.
    appendStyle(
        stringResource(R.string.catalog_help_policy_second),
        urlSpan,
        TextAnnotation(regulationsTag, regulationsUrl)
    )
    append(' ')
    appendStyle(
        stringResource(R.string.catalog_help_policy_third),
        SpanStyle(
            color = darkBlue,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily
        )
    )
    append(' ')
    // Second link: the agreement URL is attached under agreementTag.
    appendStyle(
        stringResource(R.string.catalog_help_policy_fourth),
        urlSpan,
        TextAnnotation(agreementTag, agreementUrl)
    )
    append(' ')
    appendStyle(
        stringResource(R.string.catalog_help_policy_fifth),
        SpanStyle(
            color = darkBlue,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily
        )
    )
}.toAnnotatedString()
