package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.Composable

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

object FeatureChooseDialogPreviews {
    /**
     * Uses a null previewUrl to show how FeatureChooseItem renders with no image.
     */
    val WithoutImagePreview: @Composable () -> Unit = {
        FeatureChooseItem(
            item = FeatureChooseDialogItem(
                id = 0,
                name = "Same name",
                previewUrl = null,
            ),
            onItemClick = {},
        )
    }

    /**
     * Same id and name as WithoutImagePreview; only previewUrl differs, so the two previews show the
     * image and no-image layouts side by side.
     */
    val WithImagePreview: @Composable () -> Unit = {
        FeatureChooseItem(
            item = FeatureChooseDialogItem(
                id = 0,
                name = "Same name",
                previewUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/69/How_to_use_icon.svg/1200px-How_to_use_icon.svg.png",
            ),
            onItemClick = {},
        )
    }
}
