/*
 * Draws a tappable control styled as a form field. FieldButton lays out a 56dp bordered row that
 * shows the value, or the placeholder while the value is empty. Once a value exists, the
 * placeholder moves up as a small label on the top border. A transparent box laid over the row
 * sends taps to onClick. FeatureFieldButton passes its own parameters to FieldButton, adding an
 * optional remote image as the leading icon and a down triangle as the trailing icon. Colors
 * animate between the active and inactive states, and clicks are disabled while inactive.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor

@Composable
fun FieldButton(
    onClick: () -> Unit,
    placeholder: String,
    value: String,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The row is centered in this 74dp box, leaving (74 - 56) / 2 = 9dp above and below, so the
    // label straddling the top border stays inside the layout.
    ConstraintLayout(modifier = modifier
        .height(74.dp)
        .fillMaxWidth()) {
        val (field, label, trigger) = createRefs()
        // Inactive text keeps darkBlue at half alpha, and the change animates rather than jumping.
        val textColor by animateColorAsState(targetValue = if (isActive) darkBlue else darkBlue.copy(alpha = 0.5f))
        // While inactive, the fill takes the border color, so the field reads as greyed out.
        val containerColor by animateColorAsState(targetValue = if (isActive) Color.White else borderColor)
        Row(
            modifier = Modifier
                .background(containerColor)
                .constrainAs(field) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .border(1.dp, borderColor)
                .height(56.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null icon composes nothing, so the text starts right at the row padding.
            leadingIcon?.invoke()
            // With weight(1f), the text takes all width the icons leave, which pushes the trailing
            // icon to the end; long text is cut with an ellipsis.
            Text(
                text = if (value.isEmpty()) placeholder else value,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = VekaCera.fontFamily,
                overflow = TextOverflow.Ellipsis
            )
            trailingIcon?.invoke()
        }
        // Label sits on the field's top border once a value is present
        Text(
            text = if (value.isEmpty()) "" else placeholder,
            modifier = Modifier
                .padding(start = 8.dp)
                .background(Color.White)
                .constrainAs(label) {
                    // Linking both top and bottom to the field's top edge centers the label on the
                    // border line, and its white background masks the border behind it.
                    top.linkTo(field.top)
                    bottom.linkTo(field.top)
                    start.linkTo(field.start)
                }
                .padding(
                    vertical = 0.dp,
                    horizontal = if (value.isEmpty()) {
                        // With an empty value, the label text is empty and gets no horizontal
                        // padding, so it has no width and its white patch does not show on the
                        // border.
                        0.dp
                    } else {
                        8.dp
                    }
                ),
            color = primaryTextColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily
        )
        // The box is declared last, so it sits above the row and label and takes the taps. Its
        // padding keeps the bounded ripple 12dp inside vertically and 2dp horizontally. The click
        // is disabled while inactive. The interaction source is remembered so it stays the same
        // across recompositions.
        Box(
            modifier = Modifier
                .constrainAs(trigger) {
                    top.linkTo(field.top)
                    bottom.linkTo(field.bottom)
                    start.linkTo(field.start)
                    end.linkTo(field.end)
                }
                .padding(vertical = 12.dp, horizontal = 2.dp)
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = MaterialTheme.colors.secondary
                    ),
                    enabled = isActive,
                    onClick = onClick,
                )
        )
    }
}

@Composable
fun FeatureFieldButton(
    onClick: () -> Unit,
    text: String,
    textToDisplay: String,
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    imageUrl: String? = null
) {
    // Parameters map as text to placeholder, textToDisplay to value and isEnable to isActive.
    FieldButton(
        onClick = onClick,
        placeholder = text,
        value = textToDisplay,
        modifier = modifier,
        isActive = isEnable,
        leadingIcon = if (imageUrl != null) {
            {
                // Cutting every corner by 50 percent turns the square into a diamond, and the
                // border and clip share this shape so their outlines match.
                val shape = CutCornerShape(50)
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .border(1.dp, gray, shape)
                        .clip(shape),
                    contentScale = ContentScale.Crop
                )
                // The spacer is added only along with the image, so the gap appears only when
                // there is an image.
                Spacer(modifier = Modifier.width(12.dp))
            }
        } else {
            null
        },
        trailingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.triangle_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = darkBlue
            )
        }
    )
}
