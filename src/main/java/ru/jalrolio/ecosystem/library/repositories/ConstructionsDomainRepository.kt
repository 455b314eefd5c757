/*
 * Builds the construction data the calculator screens use, from three sources: draft rows in the
 * local database, the catalog of types and options from the construction API, and the user's saved
 * constructions from the user construction API. Drafts and saved constructions store only ids. The
 * detail methods fetch the catalog for the stored type and section, resolve each id into an entity
 * with `first`, and add every available choice as options, together with a preview image URL.
 * Three state flows publish the latest loaded drafts, saved constructions and type list. The type
 * list is cached only by the detail loaders, so `getConstructionType` and `getConstructionTypes`
 * depend on one of them having run first.
 */
package ru.jalrolio.ecosystem.library.repositories

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.weeks
import com.soywiz.klock.parse
import dev.icerock.moko.network.generated.apis.ConstructionApi
import dev.icerock.moko.network.generated.apis.UserConstructionApi
import dev.icerock.moko.network.generated.models.ConstructionColorSolution
import dev.icerock.moko.network.generated.models.ConstructionDoubleGlazing
import dev.icerock.moko.network.generated.models.ConstructionFittingColor
import dev.icerock.moko.network.generated.models.ConstructionHouseType
import dev.icerock.moko.network.generated.models.ConstructionInfo
import dev.icerock.moko.network.generated.models.ConstructionPreview
import dev.icerock.moko.network.generated.models.ConstructionPreviewRequest
import dev.icerock.moko.network.generated.models.ConstructionSection
import dev.icerock.moko.network.generated.models.ConstructionSectionInfo
import dev.icerock.moko.network.generated.models.SashType
import dev.icerock.moko.network.generated.models.UserConstructionBaseObject
import dev.icerock.moko.network.generated.models.UserConstructionListItem
import dev.icerock.moko.network.generated.models.UserConstructionSash
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.jalrolio.ecosystem.feature.calculator.model.Construction
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionOptions
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionSectionColors
import ru.jalrolio.ecosystem.library.database.Database
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType
import ru.jalrolio.ecosystem.library.entities.constructions.Sash
import ru.jalrolio.ecosystem.library.mappers.toConstructionSash

/**
 * Holds no per-call state apart from the three flows below, so one instance can be shared by every
 * screen that observes them.
 */
class ConstructionsDomainRepository(
    private val database: Database,
    private val constructionApi: ConstructionApi,
    private val userConstructionApi: UserConstructionApi
) {
    companion object {
        /**
         * The same pattern writes draft dates in `saveConstructionDraft` and parses them in
         * `getConstructionDrafts`, so changing it makes drafts that are already stored unreadable.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS-z"
        /**
         * Page size for the saved-construction paging loop; a page shorter than this ends the
         * loop.
         */
        private const val REQUEST_LIMIT = 50
    }

    /**
     * Holds the drafts sorted newest first, unlike the unsorted list that `getConstructionDrafts`
     * returns.
     */
    private val _drafts = MutableStateFlow<List<Construction>>(emptyList())
    val drafts: StateFlow<List<Construction>> =
        _drafts.asStateFlow()

    /**
     * Replaced as a whole by each `getSavedConstructions` call; it is not merged with earlier
     * results.
     */
    private val _constructions = MutableStateFlow<List<Construction>>(emptyList())
    val constructions: StateFlow<List<Construction>> =
        _constructions.asStateFlow()

    /**
     * Cache of the catalog's type list, in reversed order. It stays empty until a detail loader
     * stores it, and `getConstructionType` reads it instead of fetching again.
     */
    private val _constructionTypes = MutableStateFlow<List<ConstructionType>>(emptyList())
    val constructionTypes: StateFlow<List<ConstructionType>> =
        _constructionTypes.asStateFlow()

    /**
     * Reads every draft row, keeps those dated within the last week and deletes the rest from the
     * database as a side effect. Each kept row becomes a list item built only from the names
     * stored in the row, so no network call is needed.
     */
    suspend fun getConstructionDrafts(): List<Construction> {
        // Declared as a read-only List but filled through the MutableList cast inside the loop.
        val drafts: List<Construction> = mutableListOf()
        val constructionDB = database.constructionDraftQueries.getAll().executeAsList()
        // Cutoff example: if now is the 15th at noon, the cutoff is the 8th at noon. A draft saved
        // on the 9th is kept, and one saved on the 7th is deleted. The check is a strict `>`, so a
        // draft dated exactly at the cutoff is also deleted.
        val minDate = DateTime.now() - 1.weeks
        // `apply` makes this DateFormat the receiver, so `parse` below is klock's
        // `DateFormat.parse`, and `.local` turns the parsed value into a local DateTime for the
        // comparison.
        DateFormat(DATE_FORMAT).apply {
            for (draft in constructionDB) {
                val date = parse(draft.date).local
                // drafts older than a week are removed from the database
                if (date > minDate) {
                    (drafts as MutableList).add(
                        Construction(
                            date = date,
                            id = draft.id,
                            name = draft.name,
                            type = ConstructionType(
                                id = draft.typeId,
                                name = draft.constructionTypeName,
                                imageUrl = draft.constructionTypeImageUrl
                            ),
                            sashesNames = draft.sashesNames,
                            sectionName = draft.sectionName,
                            laminationColorName = draft.laminationColorName,
                            fittingsColorName = draft.fittingsColorName,
                            width = draft.width,
                            height = draft.height
                        )
                    )
                } else database.constructionDraftQueries.deleteById(draft.id)
            }
        }
        // Only the flow value is sorted; the caller gets the list in database order.
        _drafts.update { drafts.sortedByDescending { it.date } }
        return drafts
    }

    /**
     * Pages through the user's saved constructions until a page comes back short, then publishes
     * and returns the whole list.
     */
    suspend fun getSavedConstructions(): List<Construction> {
        val constructions = mutableListOf<Construction>()
        // The offset is the number of items collected so far. With 112 items, three requests are
        // made with offsets 0, 50 and 100, and the third page of 12 ends the loop. With exactly
        // 100, a fourth request returns nothing and ends it. A null `data` counts as an empty
        // page.
        do {
            val r =
                userConstructionApi.getListUserConstructions(
                    limit = REQUEST_LIMIT,
                    offset = constructions.size
                )
            // `c` is declared inside the loop body, yet Kotlin lets the `while` condition below
            // read it.
            val c = r.item1.data?.map { it.toConstruction() } ?: emptyList()
            constructions.addAll(c)
        } while (c.size >= REQUEST_LIMIT)
        _constructions.update { constructions }
        return constructions
    }

    /**
     * Rebuilds a draft for editing. It loads the row (SQLDelight's `executeAsOne` throws if no row
     * matches), fetches the type list, the type's catalog, the section's colors and a preview,
     * then maps every stored id back to a catalog entity. Each id is resolved with `first`, so a
     * stored id that the catalog no longer lists throws NoSuchElementException.
     */
    suspend fun getConstructionDraft(id: Int): ConstructionDetails {
        val draft = database.constructionDraftQueries.getById(id).executeAsOne()
        // Reversed so that its first element matches the default type chosen by
        // `getConstructionDefault`; every loader reverses it the same way.
        val constructionTypes =
            constructionApi.getListConstructionType().item1.data?.map {
                it.toConstructionType()
            }?.reversed() ?: emptyList()
        val constructionInfo = constructionApi.getConstruction(draft.typeId).item1.data
        val sectionInfo = constructionApi.getConstructionSectionInfo(draft.sectionId).item1.data
        // Sash ids are stored as strings, one per sash position, and converted back here; they are
        // used both for the preview and for the lookup by position.
        val sashes = draft.sashIds.map { it.toInt() }
        // The preview request numbers the sashes from 1 in their stored order.
        val r = ConstructionPreviewRequest(
            constructionTypeId = draft.typeId,
            sashList = sashes.toListUserConstructionSash()
        )
        val preview = constructionApi.generateConstructionPreview(r).item1.data
        // Caches the type list for the later calls to `getConstructionType` and
        // `getConstructionTypes`.
        _constructionTypes.value = constructionTypes
        // Each single choice below is looked up in the same catalog lists that fill `options`, so
        // the chosen value always appears among its options.
        return ConstructionDetails(
            id = draft.id,
            name = draft.name,
            imageUrl = preview?.imageUrl,
            type = constructionTypes.first { it.id == draft.typeId },
            sashes = sashes.toListSashes(constructionInfo),
            constructionSashes = sashes.toListUserConstructionSash().map { it.toConstructionSash() },
            width = draft.width,
            height = draft.height,
            doubleGlazing = (constructionInfo?.doubleGlazingList ?: emptyList())
                .first { it.id == draft.doubleGlazingId }.toDoubleGlazing(),
            section = (constructionInfo?.sectionList ?: emptyList())
                .first { it.id == draft.sectionId }.toConstructionSection(),
            lamination = (sectionInfo?.colorSolutionList ?: emptyList())
                .first { it.id == draft.laminationId }.toConstructionLamination(),
            fittings = (sectionInfo?.fittingColorList ?: emptyList())
                .first { it.id == draft.fittingsId }.toConstructionFittings(),
            houseType = (constructionInfo?.houseTypeList ?: emptyList())
                .first { it.id == draft.houseTypeId }.toHouseType(),
            isWindowSill = draft.isWindowSill,
            isWindowEbb = draft.isWindowEbb,
            isWindowSlope = draft.isWindowSlope,
            isWindowMosquitoNet = draft.isWindowMosquitoNet,
            options = ConstructionOptions(
                typeOptions = constructionTypes,
                sashesOptions = constructionInfo?.sashList?.map { sash ->
                    sash.typeList?.map { it.toSash() } ?: emptyList()
                } ?: emptyList(),
                doubleGlazingOptions = constructionInfo?.doubleGlazingList
                    ?.map { it.toDoubleGlazing() } ?: emptyList(),
                sectionOptions = constructionInfo?.sectionList?.map { it.toConstructionSection() }
                    ?: emptyList(),
                colorsOptions = ConstructionSectionColors(
                    laminationOptions = sectionInfo?.colorSolutionList?.map { it.toConstructionLamination() }
                        ?: emptyList(),
                    fittingsOptions = sectionInfo?.fittingColorList?.map { it.toConstructionFittings() }
                        ?: emptyList()
                ),
                houseTypeOptions = constructionInfo?.houseTypeList
                    ?.map { it.toHouseType() } ?: emptyList()
            )
        )
    }

    /**
     * Stores the details as a draft and returns the id of the inserted row. Passing an existing id
     * replaces that draft under the same id, and null creates a new one. The date is always set to
     * now, which restarts the one-week expiry, and the display names are copied into the row so
     * the draft list can be shown offline. A null name is stored as "".
     */
    fun saveConstructionDraft(constructionDetails: ConstructionDetails, id: Int?): Int? {
        // The old row for this id is removed before the insert below reuses the id.
        id?.let { deleteConstructionDraft(it) }
        // A `var` so that the transaction lambda can hand the new id out to the return statement.
        var constructionId: Int? = null
        database.transaction {
            database.constructionDraftQueries.insert(
                id = id,
                date = DateTime.now().format(DATE_FORMAT),
                name = constructionDetails.name ?: "",
                typeId = constructionDetails.type.id,
                sashIds = constructionDetails.sashes.map { it.id.toString() },
                width = constructionDetails.width,
                height = constructionDetails.height,
                doubleGlazingId = constructionDetails.doubleGlazing.id,
                sectionId = constructionDetails.section.id,
                laminationId = constructionDetails.lamination.id,
                fittingsId = constructionDetails.fittings.id,
                houseTypeId = constructionDetails.houseType.id,
                isWindowSill = constructionDetails.isWindowSill,
                isWindowEbb = constructionDetails.isWindowEbb,
                isWindowSlope = constructionDetails.isWindowSlope,
                isWindowMosquitoNet = constructionDetails.isWindowMosquitoNet,
                constructionTypeName = constructionDetails.type.name,
                constructionTypeImageUrl = constructionDetails.type.imageUrl,
                sashesNames = constructionDetails.sashes.map { it.name },
                sectionName = constructionDetails.section.name,
                laminationColorName = constructionDetails.lamination.name,
                fittingsColorName = constructionDetails.fittings.name
            )
            // Read inside the same transaction as the insert, converted from the query's Long to
            // Int.
            constructionId = database.constructionDraftQueries.getLastId().executeAsOne().toInt()
        }
        return constructionId
    }

    /**
     * Deletes only the local draft row; saved constructions on the server are left alone.
     */
    fun deleteConstructionDraft(id: Int) {
        database.constructionDraftQueries.deleteById(id)
    }

    /**
     * Loads a saved construction and resolves it against the catalog the same way
     * `getConstructionDraft` does. Here `item0` carries the chosen values and `item1` carries the
     * server id.
     */
    suspend fun getSavedConstruction(id: Int): ConstructionDetails {
        val userConstruction = userConstructionApi.getUserConstruction(id).item1.data
        val baseObject = userConstruction?.item0
        val constructionTypes =
            constructionApi.getListConstructionType().item1.data?.map {
                it.toConstructionType()
            }?.reversed() ?: emptyList()
        val constructionInfo =
            constructionApi.getConstruction(baseObject?.constructionTypeId ?: -1).item1.data
        val sectionInfo =
            constructionApi.getConstructionSectionInfo(baseObject?.sectionId ?: -1).item1.data
        // The server's own sash list, with its numbering, goes into the preview request as is; it
        // is not renumbered.
        val r = ConstructionPreviewRequest(
            constructionTypeId = baseObject?.constructionTypeId,
            sashList = baseObject?.sashList
        )
        val preview = constructionApi.generateConstructionPreview(r).item1.data
        _constructionTypes.value = constructionTypes
        return ConstructionDetails(
            id = userConstruction?.item1?.id,
            name = baseObject?.name,
            imageUrl = preview?.imageUrl,
            type = constructionTypes.first {
                // The predicate is false for every entry when the base object is null, so `first`
                // throws NoSuchElementException instead of returning a default. The same holds for
                // each lookup below.
                baseObject != null && it.id == baseObject.constructionTypeId
            },
            sashes = (baseObject?.sashList ?: emptyList()).map { it.sashTypeId }
                .toListSashes(constructionInfo),
            constructionSashes = (baseObject?.sashList ?: emptyList()).map { it.toConstructionSash() },
            width = baseObject?.width ?: -1,
            height = baseObject?.height ?: -1,
            doubleGlazing = (constructionInfo?.doubleGlazingList ?: emptyList())
                .first { baseObject != null && it.id == baseObject.doubleGlazingId }
                .toDoubleGlazing(),
            section = (constructionInfo?.sectionList ?: emptyList())
                .first { baseObject != null && it.id == baseObject.sectionId }
                .toConstructionSection(),
            lamination = (sectionInfo?.colorSolutionList ?: emptyList())
                .first { baseObject != null && it.id == baseObject.colorSolutionId }
                .toConstructionLamination(),
            fittings = (sectionInfo?.fittingColorList ?: emptyList())
                .first { baseObject != null && it.id == baseObject.fittingColorId }
                .toConstructionFittings(),
            houseType = (constructionInfo?.houseTypeList ?: emptyList())
                .first { baseObject != null && it.id == baseObject.houseTypeId }
                .toHouseType(),
            isWindowSill = baseObject?.windowsill ?: false,
            isWindowEbb = baseObject?.windowEbb ?: false,
            isWindowSlope = baseObject?.windowSlope ?: false,
            isWindowMosquitoNet = baseObject?.windowMosquitoNet ?: false,
            options = ConstructionOptions(
                typeOptions = constructionTypes,
                sashesOptions = constructionInfo?.sashList?.map { sash ->
                    sash.typeList?.map { it.toSash() } ?: emptyList()
                } ?: emptyList(),
                doubleGlazingOptions = constructionInfo?.doubleGlazingList
                    ?.map { it.toDoubleGlazing() } ?: emptyList(),
                sectionOptions = constructionInfo?.sectionList?.map { it.toConstructionSection() }
                    ?: emptyList(),
                colorsOptions = ConstructionSectionColors(
                    laminationOptions = sectionInfo?.colorSolutionList?.map { it.toConstructionLamination() }
                        ?: emptyList(),
                    fittingsOptions = sectionInfo?.fittingColorList?.map { it.toConstructionFittings() }
                        ?: emptyList()
                ),
                houseTypeOptions = constructionInfo?.houseTypeList
                    ?.map { it.toHouseType() } ?: emptyList()
            )
        )
    }

    /**
     * Sends the details to the server. A null id creates a new construction, and any other id
     * updates that one. It returns the server id from `item1` of the response, or null if the
     * response has no data.
     */
    suspend fun saveConstruction(constructionDetails: ConstructionDetails, id: Int?): Int? {
        val body = UserConstructionBaseObject(
            name = constructionDetails.name ?: "",
            constructionTypeId = constructionDetails.type.id,
            doubleGlazingId = constructionDetails.doubleGlazing.id,
            sectionId = constructionDetails.section.id,
            colorSolutionId = constructionDetails.lamination.id,
            fittingColorId = constructionDetails.fittings.id,
            houseTypeId = constructionDetails.houseType.id,
            width = constructionDetails.width,
            height = constructionDetails.height,
            windowsill = constructionDetails.isWindowSill,
            windowEbb = constructionDetails.isWindowEbb,
            windowSlope = constructionDetails.isWindowSlope,
            windowMosquitoNet = constructionDetails.isWindowMosquitoNet,
            sashList = constructionDetails.sashes.map { it.id }.toListUserConstructionSash()
        )
        // Create and update take the same body; sashes are renumbered from 1 in their current
        // order.
        val response =
            if (id == null) userConstructionApi.createUserConstruction(body)
            else userConstructionApi.updateUserConstruction(id, body)
        // The id is read from the response, so after a create it is the id the server assigned.
        return response.item1.data?.item1?.id
    }

    /**
     * Only the server copy is removed; local drafts and the `constructions` flow are left
     * unchanged.
     */
    suspend fun deleteSavedConstruction(id: Int) {
        userConstructionApi.deleteUserConstruction(id)
    }

    /**
     * Builds a new construction from the first option at every level: the first type of the
     * reversed list, its first section and the first type in each sash position. Any of these
     * lists being empty makes `first()` throw NoSuchElementException.
     */
    suspend fun getConstructionDefault(): ConstructionDetails {
        val constructionTypes =
            constructionApi.getListConstructionType().item1.data?.map {
                it.toConstructionType()
            }?.reversed() ?: emptyList()
        val constructionInfo = constructionApi.getConstruction(constructionTypes.first().id).item1.data
        val sectionInfo =
            constructionApi.getConstructionSectionInfo(
                (constructionInfo?.sectionList ?: emptyList()).first().id
            ).item1.data
        // Example: with two sash positions whose type ids are [5, 6] and [9], this yields [5, 9],
        // which the request below numbers as sash 1 → 5 and sash 2 → 9.
        val sashes = (constructionInfo?.sashList ?: emptyList()).map {
            (it.typeList ?: emptyList()).first().id
        }
        val r = ConstructionPreviewRequest(
            constructionTypeId = constructionTypes.first().id,
            sashList = sashes.toListUserConstructionSash()
        )
        val preview = constructionApi.generateConstructionPreview(r).item1.data
        return getConstructionDetails(constructionTypes, constructionInfo, sectionInfo, preview)
    }

    /**
     * Switches an edited construction to another type and resets every other choice to that type's
     * first options. It uses the cached type list, so a detail loader must run first; with an
     * empty cache, the lookup of `typeId` throws. `id` is passed through unchanged, so the edited
     * draft or saved construction keeps its identity.
     */
    suspend fun getConstructionType(typeId: Int, id: Int?): ConstructionDetails {
        val constructionTypes = _constructionTypes.value
        val constructionInfo = constructionApi.getConstruction(typeId).item1.data
        val sectionInfo =
            constructionApi.getConstructionSectionInfo(
                (constructionInfo?.sectionList ?: emptyList()).first().id
            ).item1.data
        val sashes = (constructionInfo?.sashList ?: emptyList()).map {
            (it.typeList ?: emptyList()).first().id
        }
        val r = ConstructionPreviewRequest(
            constructionTypeId = typeId,
            sashList = sashes.toListUserConstructionSash()
        )
        val preview = constructionApi.generateConstructionPreview(r).item1.data
        return getConstructionDetails(
            constructionTypes,
            constructionInfo,
            sectionInfo,
            preview,
            typeId,
            id
        )
    }

    /**
     * Fetches the lamination and fittings choices for one section, for use when the user picks
     * another section; a missing response gives two empty lists.
     */
    suspend fun getSectionColors(id: Int): ConstructionSectionColors {
        val data = constructionApi.getConstructionSectionInfo(id).item1.data
        val laminations = (data?.colorSolutionList ?: emptyList()).map {
            it.toConstructionLamination()
        }
        val fittings = (data?.fittingColorList ?: emptyList()).map {
            it.toConstructionFittings()
        }
        return ConstructionSectionColors(
            laminationOptions = laminations,
            fittingsOptions = fittings
        )
    }

    /**
     * Returns only the preview image URL for the given sash type ids, numbered from 1 in list
     * order, or null if the response has no data.
     */
    suspend fun getSashData(typeId: Int, sashIds: List<Int>): String? {
        val r = ConstructionPreviewRequest(
            constructionTypeId = typeId,
            sashList = sashIds.toListUserConstructionSash()
        )
        val data = constructionApi.generateConstructionPreview(r).item1.data
        return data?.imageUrl
    }

    /**
     * Reads the cache without fetching, so it returns an empty list until a detail loader has run.
     */
    fun getConstructionTypes(): List<ConstructionType> = constructionTypes.value

    /**
     * Assembles default details from already fetched catalog data: the first entry of each list,
     * width and height from the catalog defaults (or -1 when the catalog is missing), and every
     * extra switched off. Any empty list among them makes `first()` throw.
     */
    private fun getConstructionDetails(
        constructionTypes: List<ConstructionType>,
        constructionInfo: ConstructionInfo?,
        sectionInfo: ConstructionSectionInfo?,
        preview: ConstructionPreview?,
        typeId: Int? = null,
        id: Int? = null
    ): ConstructionDetails {
        // Refreshes the cache even when the list came from the cache, as in `getConstructionType`.
        _constructionTypes.value = constructionTypes
        return ConstructionDetails(
            imageUrl = preview?.imageUrl,
            type = typeId?.let { id -> constructionTypes.first { it.id == id } }
                ?: constructionTypes.first(),
            sashes = (constructionInfo?.sashList ?: emptyList()).map {
                (it.typeList ?: emptyList()).first().toSash()
            },
            width = constructionInfo?.defaultWidth ?: -1,
            height = constructionInfo?.defaultHeight ?: -1,
            doubleGlazing = (constructionInfo?.doubleGlazingList ?: emptyList())
                .first().toDoubleGlazing(),
            section = (constructionInfo?.sectionList ?: emptyList())
                .first().toConstructionSection(),
            lamination = (sectionInfo?.colorSolutionList ?: emptyList())
                .first().toConstructionLamination(),
            fittings = (sectionInfo?.fittingColorList ?: emptyList())
                .first().toConstructionFittings(),
            houseType = (constructionInfo?.houseTypeList ?: emptyList())
                .first().toHouseType(),
            isWindowSill = false,
            isWindowEbb = false,
            isWindowSlope = false,
            isWindowMosquitoNet = false,
            id = id,
            options = ConstructionOptions(
                typeOptions = constructionTypes,
                sashesOptions = constructionInfo?.sashList?.map { sash ->
                    sash.typeList?.map { it.toSash() } ?: emptyList()
                } ?: emptyList(),
                doubleGlazingOptions = constructionInfo?.doubleGlazingList
                    ?.map { it.toDoubleGlazing() } ?: emptyList(),
                sectionOptions = constructionInfo?.sectionList?.map { it.toConstructionSection() }
                    ?: emptyList(),
                colorsOptions = ConstructionSectionColors(
                    laminationOptions = sectionInfo?.colorSolutionList?.map { it.toConstructionLamination() }
                        ?: emptyList(),
                    fittingsOptions = sectionInfo?.fittingColorList?.map { it.toConstructionFittings() }
                        ?: emptyList()
                ),
                houseTypeOptions = constructionInfo?.houseTypeList
                    ?.map { it.toHouseType() } ?: emptyList()
            ),
            constructionSashes = (constructionInfo?.sashList ?: emptyList()).map { it.toConstructionSash() }
        )
    }

    /**
     * Converts a server list item for the saved-constructions flow. Missing names become "", and
     * each sash name comes from the sash's `item1`.
     */
    private fun UserConstructionListItem.toConstruction(): Construction {
        return Construction(
            id = id,
            name = name,
            type = constructionType.toConstructionType(),
            sashesNames = sashList?.map { it.item1.name ?: "" } ?: emptyList(),
            sectionName = constructionSectionName ?: "",
            laminationColorName = sectionColorSolutionName ?: "",
            fittingsColorName = fittingColorName ?: "",
            width = width,
            height = height
        )
    }

    /**
     * The receiver is nullable; a null type becomes id -1 with an empty name and an empty image
     * URL.
     */
    private fun dev.icerock.moko.network.generated.models.ConstructionType?.toConstructionType(): ConstructionType {
        return ConstructionType(
            id = this?.id ?: -1,
            name = this?.name ?: "",
            imageUrl = this?.imageUrl?.value ?: ""
        )
    }

    /**
     * Numbers sashes by position from 1: [5, 9] becomes (number 1, type 5) and (number 2, type 9).
     */
    private fun List<Int>.toListUserConstructionSash() =
        mapIndexed { i, s -> UserConstructionSash(number = i + 1, sashTypeId = s) }

    // each sash id is looked up among the types of the sash at the same position
    private fun List<Int?>.toListSashes(constructionInfo: ConstructionInfo?): List<Sash> {
        // The ids may be null, and a null id matches only a sash type whose id is also null.
        val sashes = mutableListOf<Sash>()
        forEachIndexed { i, sashId ->
            val typeList = (constructionInfo?.sashList ?: emptyList())[i].typeList ?: emptyList()
            // `first` throws NoSuchElementException when the id is not among the types of that
            // position.
            sashes.add(typeList.first { it.id == sashId }.toSash())
        }
        return sashes
    }

    /**
     * Keeps only the id and the name of the generated sash type.
     */
    private fun SashType.toSash(): Sash =
        Sash(id, name)

    /**
     * The generated model and the entity share the name ConstructionSection, so the entity is
     * written fully qualified.
     */
    private fun ConstructionSection.toConstructionSection(): ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection {
        return ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection(
            id = id,
            name = name
        )
    }

    /**
     * Copies the id and the name; nothing else from the model is kept.
     */
    private fun ConstructionDoubleGlazing.toDoubleGlazing(): DoubleGlazing {
        return DoubleGlazing(
            id = id,
            name = name
        )
    }

    /**
     * A missing image URL becomes "" rather than null.
     */
    private fun ConstructionColorSolution.toConstructionLamination(): ConstructionLamination {
        return ConstructionLamination(
            id = id,
            name = name,
            imageUrl = imageUrl?.value ?: ""
        )
    }

    /**
     * As with laminations, a missing image URL becomes "".
     */
    private fun ConstructionFittingColor.toConstructionFittings(): ConstructionFittings {
        return ConstructionFittings(
            id = id,
            name = name,
            imageUrl = imageUrl?.value ?: ""
        )
    }

    /**
     * Copies the id and the name of the house type into the entity.
     */
    private fun ConstructionHouseType.toHouseType(): HouseType {
        return HouseType(
            id = id,
            name = name
        )
    }
}
