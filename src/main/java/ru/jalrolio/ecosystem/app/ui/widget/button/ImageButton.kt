/*
 * Shows a drawable resource as the only content of a Material button. When enabled, the button has
 * white content on the theme's blue background; when disabled, it uses the theme's disabled
 * colors. The caller supplies the resource id, image size and click handler, and the shape
 * defaults to a rectangle.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.DisabledBackgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.DisabledContentColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue

/**
 * image must be a drawable resource id that painterResource can load. When enabled is false, the
 * button ignores clicks and switches to its disabled colors.
 */
@Composable
fun ImageButton(
    image: Int,
    imageSize: Dp,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val enabledTextColor = Color.White
    val disabledTextColor = DisabledContentColor

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            contentColor = enabledTextColor,
            backgroundColor = VekaBlue,
            disabledContentColor = disabledTextColor,
            disabledBackgroundColor = DisabledBackgroundColor
        ),
        shape = shape,
        contentPadding = PaddingValues(12.dp)
    ) {
        // The button adds 12 dp of padding around the image on every side, so a 32 dp image needs
        // at least 56 dp each way.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
        )
    }
}

@Preview
@Composable
fun ImageButtonPreview() {
    // Uses a 32 dp image and a click handler that does nothing.
    ImageButton(R.drawable.ic_3d, 32.dp, onClick = {})
}
