/*
 * Declares the data operations the calculator view models rely on. Drafts and saved constructions
 * each get list, load, save and delete calls. Lookups cover defaults, section colours, sash data,
 * menus, construction types and authorization.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType

interface CalculatorRepository {
    suspend fun getConstructionDrafts(): List<Construction>
    /**
     * Unlike saveConstruction, this call is not suspending and its returned id is nullable.
     */
    fun saveConstructionDraft(constructionDetails: ConstructionDetails, id: Int?): Int?
    suspend fun getConstructionDraft(id: Int): ConstructionDetails
    fun deleteConstructionDraft(id: Int)
    suspend fun getSavedConstructions(): List<Construction>
    suspend fun saveConstruction(constructionDetails: ConstructionDetails, id: Int?): Int
    suspend fun getSavedConstruction(id: Int): ConstructionDetails
    suspend fun deleteSavedConstruction(id: Int)
    suspend fun getConstructionDefault(): ConstructionDetails
    suspend fun getSectionColors(id: Int): ConstructionSectionColors
    suspend fun getSashData(
        typeId: Int,
        sashIds: List<Int>,
    ): String

    /**
     * Both identifiers feed one lookup: typeId is required, while id may be null.
     */
    suspend fun getConstructionType(
        typeId: Int,
        id: Int?
    ): ConstructionDetails
    fun getMenu(screenType: ConstructionDetailsType): Menu
    fun getConstructionTypes(): List<ConstructionType>

    fun isAuthorized(): Boolean
}
