/*
 * Builds a tree of screens. screen() appends a child whose parent is the receiver, then runs the
 * optional subtree lambda on that child. find() searches the tree depth-first.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.library.entities.Screen

class ScreenNode(
    val screen: Screen,
    val title: StringDesc?,
    val parent: ScreenNode?,
    val children: MutableList<ScreenNode> = mutableListOf(),
    val requiresId: Boolean = false,
) {

    fun screen(
        screen: Screen,
        title: StringDesc? = null,
        requiresId: Boolean = false,
        subtree: (ScreenNode.() -> Unit)? = null,
    ) {
        children += ScreenNode(screen, title, this, requiresId = requiresId).apply {
            subtree?.invoke(this)
        }
    }

    fun find(screen: Screen): ScreenNode? {
        // Checks this node before its children, so the first match in pre-order wins.
        if(this.screen == screen) return this
        children.forEach { node ->
            node.find(screen)?.let {
                return it
            }
        }
        return null
    }
}
