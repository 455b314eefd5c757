/*
 * Turns a possibly null application options model into the four dialog item lists shown for a
 * construction, converting each entry with toFeatureDialogItem.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.toFeatureDialogItem
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstructionOptions

// Преобразует параметры конструкции заявки в ConstructionOptions со списками `FeatureChooseDialogItem`; отсутствующие данные дают пустые списки.
fun ApplicationConstructionOptions?.toDomain(): ConstructionOptions {
    // Safe calls plus orEmpty mean a null receiver or null colorsOptions yields empty lists, never
    // null; items keep their source order.
    return ConstructionOptions(
        doubleGlazingOptions = this?.doubleGlazingOptions.orEmpty().map { it.toFeatureDialogItem() },
        sectionOptions = this?.sectionOptions.orEmpty().map { it.toFeatureDialogItem() },
        laminationOptions = this?.colorsOptions?.laminationOptions.orEmpty().map { it.toFeatureDialogItem() },
        fittingsOptions = this?.colorsOptions?.fittingsOptions.orEmpty().map { it.toFeatureDialogItem() },
    )
}
