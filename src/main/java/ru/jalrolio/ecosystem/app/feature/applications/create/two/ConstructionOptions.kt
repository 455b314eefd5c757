package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

// Опции/варианты для построения/типа конструкции, доступные для выбора в UI.
data class ConstructionOptions(
    val doubleGlazingOptions: List<FeatureChooseDialogItem>,
    val sectionOptions: List<FeatureChooseDialogItem>,
    val laminationOptions: List<FeatureChooseDialogItem>,
    val fittingsOptions: List<FeatureChooseDialogItem>,
)
