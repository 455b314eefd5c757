/*
 * Carries the chosen construction details as plain strings; only the lamination and fitting URLs
 * may be null, and instances compare by value.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

data class ConstructionDetailsModel(
    val constructionName: String,
    val glazingValue: String,
    val sectionValue: String,
    val houseTypeName: String,
    val laminationName: String,
    val laminationUrl: String?,
    val fittingName: String,
    val fittingUrl: String?,
)
