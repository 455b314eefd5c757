/*
 * Builds a SashesModel by pairing the i-th id in sashesIds with the i-th sash option list of
 * ConstructionDetailsOption. Ids after the fourth are ignored.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

fun getSashesData(
    sashesIds: List<Int>,
    data: ConstructionDetailsOption
): SashesModel {
    // getOrNull makes a missing position null; for example, ids [5, 7] give null for the third and
    // fourth slots.
    val firstSashId = sashesIds.getOrNull(0)
    val secondSashId = sashesIds.getOrNull(1)
    val thirdSashId = sashesIds.getOrNull(2)
    val fourSashId = sashesIds.getOrNull(3)
    // A name is looked up only in its own slot's list. A null id or an id absent from that list
    // gives an empty string; for example, id 7 missing from secondSashes gives "".
    val firstSashName = data.firstSashes.firstOrNull { it.id == sashesIds.getOrNull(0) }?.name.orEmpty()
    val secondSashName = data.secondSashes.firstOrNull { it.id == sashesIds.getOrNull(1) }?.name.orEmpty()
    val thirdSashName = data.thirdSashes.firstOrNull { it.id == sashesIds.getOrNull(2) }?.name.orEmpty()
    val fourSashName = data.fourSashes.firstOrNull { it.id == sashesIds.getOrNull(3) }?.name.orEmpty()
    // A slot is active when its option list is non-empty, whether or not an id was selected for
    // it.
    val isFirstSashActive = data.firstSashes.isNotEmpty()
    val isSecondSashActive = data.secondSashes.isNotEmpty()
    val isThirdSashActive = data.thirdSashes.isNotEmpty()
    val isFourthSashActive = data.fourSashes.isNotEmpty()

    return SashesModel(
        firstSelectedSashId = firstSashId,
        secondSelectedSashId = secondSashId,
        thirdSelectedSashId = thirdSashId,
        fourSelectedSashId = fourSashId,
        firstSash = firstSashName,
        secondSash = secondSashName,
        thirdSash = thirdSashName,
        fourSash = fourSashName,
        isFirstSashActive = isFirstSashActive,
        isSecondSashActive = isSecondSashActive,
        isThirdSashActive = isThirdSashActive,
        isFourthSashActive = isFourthSashActive
    )
}
