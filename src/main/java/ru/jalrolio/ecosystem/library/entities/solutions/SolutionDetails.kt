package ru.jalrolio.ecosystem.library.entities.solutions

import ru.jalrolio.ecosystem.library.entities.common.ColorVariant
import ru.jalrolio.ecosystem.library.entities.common.Lamination

/**
 * Расширенная информация о решении.
 */
data class SolutionDetails(
    /**
     * Идентификатор решения.
     */
    val id: Int,
    /**
     * Наименование решения.
     */
    val name: String,
    /**
     * Иконка решения.
     */
    val iconUrl: String?,
    /**
     * Фоновое изображение решения.
     */
    val backgroundUrl: String,
    /**
     * Изображение решения.
     */
    val previewUrl: String,
    /**
     * Полное описание решения.
     */
    val fullDescription: String,
    /**
     * Секция решения.
     */
    val section: SectionForSolution?,
    /**
     * Описание складки.
     */
    val fold: String?,
    /**
     * Описание стеклопакета.
     */
    val glassUnit: String?,
    /**
     * Описание фурнитуры.
     */
    val fittings: String?,
    /**
     * Описание цвета.
     */
    val color: String?,
    /**
     *Расширенное описание решения.
     */
    val detailDescription: SolutionDescription?,
    /**
     * Цвета решения.
     */
    val colorVariants: List<ColorVariant>,
    /**
     * Вариации фурнитуры решения.
     */
    val fittingsVariants: List<Lamination>
)
