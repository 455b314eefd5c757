/*
 * Shows construction types as a grid of bordered cards, each with a remotely loaded image above
 * its centred name. ConstructionTypeContent chooses the column count and passes the list to
 * FixedHeightTable, which draws every card through ConstructionTypeItem. Tapping a card sends that
 * type's id, not the object, to the caller's callback.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionTypeList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightTable
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType

@Composable
internal fun ConstructionTypeContent(
    types: List<ConstructionType>,
    onConstructionClick: (Int) -> Unit
) {
	// Small screens get three columns per row and all others get four, so each card is narrower
	// when the screen is small.
	val columnCount = when {
		isSmallScreen() -> 3
		else -> 4
	}
	FixedHeightTable(
		items = types,
		modifier = Modifier.fillMaxSize(),
		itemsInRow = columnCount,
		contentPadding = PaddingValues(32.dp),
	) {
		// The table hands each item in as it, and the click lambda captures that item, so a tap on
		// one card reports only that card's id.
		ConstructionTypeItem(
			item = it,
			onClick = { onConstructionClick(it.id) },
		)
	}
}

@Composable
internal fun ConstructionTypeItem(
	modifier: Modifier = Modifier,
	item: ConstructionType,
	onClick: () -> Unit,
) {
	Card(
		modifier = modifier
			.padding(horizontal = 8.dp, vertical = 12.dp)
			.vekaBorder(),
		shape = RectangleShape,
		elevation = 0.dp,
	) {
		// Remembered so the same interaction source lives on across recompositions of the card and
		// its ripple state is not lost.
		val interactionSource = remember { MutableInteractionSource() }
		// clickable comes before padding, so the padded area is part of the tap target and the
		// bounded ripple fills the whole column.
		Column(
			modifier = Modifier
				.clickable(
					interactionSource = interactionSource,
					indication = ripple(bounded = true),
					onClick = onClick,
				)
				.padding(horizontal = 16.dp, vertical = 24.dp),
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.Top,
		) {
			// The 4:3 ratio fixes the image area's height from the card width, so cards keep the
			// same shape whatever the image size.
			Box(
				modifier = Modifier
					.align(Alignment.CenterHorizontally)
					.aspectRatio(4f / 3),
				contentAlignment = Alignment.Center,
			) {
				val imageRequest = ImageRequest.Builder(LocalContext.current)
					.data(item.imageUrl)
					.crossfade(250)
					.build()
				// A spinner shows while the image loads and a warning icon if it fails. FillHeight
				// scales the image to the box height minus its 20 dp vertical padding.
				SubcomposeAsyncImage(
					model = imageRequest,
					contentDescription = item.name,
					modifier = Modifier.padding(vertical = 20.dp).fillMaxSize(),
					loading = { CircularProgressIndicator() },
					error = { Icon(imageVector = Icons.Default.Warning, contentDescription = null) },
					contentScale = ContentScale.FillHeight,
				)
			}

			// Puts the name 16 dp below the image area, centred across the full card width.
			Box(
				modifier = Modifier
					.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
					.fillMaxSize(),
				contentAlignment = Alignment.TopCenter,
			) {
				Text(
					modifier = Modifier.fillMaxWidth(),
					text = item.name,
					fontSize = 16.sp,
					color = DarkBlue,
					textAlign = TextAlign.Center,
				)
			}
		}
	}
}
