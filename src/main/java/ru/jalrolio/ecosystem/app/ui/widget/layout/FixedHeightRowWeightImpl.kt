/*
 * Writes a weight into the child's FixedHeightRowParentData, reusing an instance passed in from
 * the modifier chain or creating a new one.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal class FixedHeightRowWeightImpl(
    val weight: Float,
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): FixedHeightRowParentData {
        return ((parentData as? FixedHeightRowParentData) ?: FixedHeightRowParentData())
            .also { it.weight = weight }
    }

    /**
     * Equality and hash depend only on the weight, so two modifiers with the same weight compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? FixedHeightRowWeightImpl)?.weight == weight
    }

    override fun hashCode(): Int {
        return weight.hashCode()
    }

    override fun toString(): String {
        return "FixedHeightRowParentData(weight=$weight)"
    }
}
