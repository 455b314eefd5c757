package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

/**
 * Параметры для диалога выбора характеристики конструкции
 *
 * @property id идентификатор параметра
 * @property name наименование параметра
 * @property previewUrl ссылка на иллюстрацию или null, если ее нет
 */
data class FeatureChooseDialogItem(
    val id: Int,
    val name: String,
    val previewUrl: String? = null
)
