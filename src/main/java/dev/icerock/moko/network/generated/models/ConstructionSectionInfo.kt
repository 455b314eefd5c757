package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * [节点锁边信息, 节点配件信息]
 */
@Serializable
data class ConstructionSectionInfo(
    val colorSolutionList: kotlin.collections.List<ConstructionColorSolution>,
    val fittingColorList: kotlin.collections.List<ConstructionFittingColor>
)
