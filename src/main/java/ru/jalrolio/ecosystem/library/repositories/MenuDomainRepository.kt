/*
 * Builds breadcrumb-style menus for screens from a fixed screen tree. The tree is built once at
 * construction, and its shape depends on the user's B2B status at that moment. getMenu finds the
 * requested screen, climbs its parents toward the root, and makes a TopMenuItem for each level,
 * with ids matched to the screens that need them. Each item's drop-down list comes from the
 * current value of the solutions, sections or constructions repository, or from the node's
 * siblings in the tree.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.DropDownMenuItem
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.TopMenuItem

class MenuDomainRepository(
    private val solutionsRepository: SolutionsDomainRepository,
    private val sectionsRepository: SectionsDomainRepository,
    private val constructionsRepository: ConstructionsDomainRepository,
    private val authRepository: AuthDomainRepository
) {
    /**
     * Set only by createScreenTree, which init calls, so it is ready before any getMenu call.
     */
    private lateinit var screenTree: ScreenNode

    init {
        createScreenTree()
    }

    /**
     * ids holds one entry per ancestor with requiresId, ordered from the outermost screen to the
     * deepest. Extra leading ids are ignored. Too few ids makes ids[i--] throw
     * IndexOutOfBoundsException.
     */
    fun getMenu(screen: Screen, ids: List<Int> = emptyList()): Menu {
        val topMenuItems = mutableListOf<TopMenuItem>()
        // find returns null for a screen that is not in the tree, for example Education when the
        // tree was built for a non-B2B user, and that fails with IllegalStateException.
        var topLevelNode = screenTree.find(screen)
            ?: error("Screen $screen is not found in screenTree")

        // Walk up to the root; screens that require an id take them from the end of ids
        var i = ids.size - 1
        // The root itself gets no menu item. Items are collected from the deepest level upward.
        while (topLevelNode.screen != Screen.Root) {
            val menuItem = createMenuItem(
                node = topLevelNode,
                id = if (topLevelNode.requiresId) {
                    // Example: SectionExamplesFromSolution with ids [2, 7, 9]. SectionFromSolution
                    // takes 9, Solution takes 7 and Solutions takes 2. Catalog, SolutionCategories
                    // and the deepest screen take null.
                    ids[i--]
                } else {
                    null
                }
            )
            topMenuItems.add(menuItem)

            // Ends the walk if a node has no parent before Root is reached.
            topLevelNode = topLevelNode.parent ?: break
        }

        // Reversing puts the outermost level first. For Section with ids [5] the result is
        // Catalog, Sections, Section(5).
        return Menu(
            items = topMenuItems.apply { reverse() }
        )
    }

    /**
     * The nesting of screen blocks sets each node's children, and getDefaultAlternatives reads
     * those back through parent. Calling this again rebuilds the tree and picks up a changed
     * isB2BUser result.
     */
    fun createScreenTree() {
        val root = ScreenNode(
            screen = Screen.Root,
            title = "".desc(),
            parent = null
        ).apply {
            screen(
                screen = Screen.Catalog,
                title = MR.strings.menu_catalog.desc()
            ) {
                screen(
                    screen = Screen.SolutionCategories,
                    title = MR.strings.menu_solutionCategories.desc()
                ) {
                    screen(
                        screen = Screen.Solutions,
                        requiresId = true
                    ) {
                        screen(
                            screen = Screen.Solution,
                            requiresId = true
                        ) {
                            screen(
                                screen = Screen.CalculatorFromSolution,
                                title = MR.strings.menu_calculator.desc()
                            )
                            screen(
                                screen = Screen.SectionFromSolution,
                                requiresId = true
                            ) {
                                screen(
                                    screen = Screen.SectionExamplesFromSolution,
                                    title = MR.strings.menu_examples.desc()
                                )
                                screen(
                                    screen = Screen.CalculatorFromSolutionSection,
                                    title = MR.strings.menu_calculator.desc()
                                )
                            }
                        }
                    }
                }
                screen(
                    screen = Screen.Sections,
                    title = MR.strings.menu_sections.desc()
                ) {
                    screen(
                        screen = Screen.Section,
                        requiresId = true
                    ) {
                        screen(
                            screen = Screen.SectionExamples,
                            title = MR.strings.menu_examples.desc()
                        )
                        screen(
                            screen = Screen.CalculatorFromSection,
                            title = MR.strings.menu_calculator.desc()
                        )
                    }
                }
                screen(
                    screen = Screen.Accessories,
                    title = MR.strings.menu_accessories.desc()
                )
            }
            screen(
                screen = Screen.Calculator,
                title = MR.strings.menu_calculator.desc()
            ) {
                screen(
                    screen = Screen.ConstructionDetailsDraft,
                    requiresId = true
                )
                screen(
                    screen = Screen.ConstructionDetailsSaved,
                    requiresId = true
                )
            }
            screen(
                screen = Screen.Profile,
                title = MR.strings.menu_profile.desc()
            ) {
                screen(
                    screen = Screen.Contacts,
                    title = MR.strings.menu_contacts.desc()
                )
                screen(
                    screen = Screen.Dealers,
                    title = MR.strings.menu_officialDealers.desc()
                )
                screen(
                    screen = Screen.Applications,
                    title = MR.strings.menu_myRequests.desc()
                ) {
                    screen(
                        screen = Screen.Application,
                        title = MR.strings.menu_request.desc()
                    )
                }
                // Evaluated only while the tree is built. B2B users get Education, and other users
                // get Windows and WindowService under Profile.
                if (authRepository.isB2BUser()) {
                    screen(
                        screen = Screen.Education,
                        title = MR.strings.menu_education.desc()
                    )
                } else {
                    screen(
                        screen = Screen.Windows,
                        title = MR.strings.menu_myWindows.desc()
                    )
                    screen(
                        screen = Screen.WindowService,
                        title = MR.strings.menu_service.desc()
                    )
                }
            }
        }

        screenTree = root
    }

    /**
     * The title falls back to the first drop-down entry's name when the node has none. This is the
     * case for id-based screens such as Solution and Section.
     */
    private fun createMenuItem(node: ScreenNode, id: Int?): TopMenuItem {
        val screen = node.screen
        val title = node.title
        // The currently selected item goes first
        val dropDownMenuItems = getDropDownMenuItems(node)
            .sortedByDescending { it.screen == node.screen && it.id == id }

        return TopMenuItem(screen, title ?: dropDownMenuItems.firstOrNull()?.title ?: "".desc(), id, dropDownMenuItems)
    }

    /**
     * Reads each repository's current value at the time of the call, so the lists are a snapshot
     * and are not observed.
     */
    private fun getDropDownMenuItems(node: ScreenNode): List<DropDownMenuItem> {
        return when (node.screen) {
            // The Solutions level lists solution categories, so its id is a category id.
            Screen.Solutions -> solutionsRepository.solutionCategories.value.map {
                DropDownMenuItem(node.screen, it.name.desc(), it.id)
            }
            Screen.Solution -> solutionsRepository.solutions.value.map {
                DropDownMenuItem(node.screen, it.name.desc(), it.id)
            }
            Screen.Section -> sectionsRepository.sections.value.map {
                DropDownMenuItem(node.screen, it.name.desc(), it.id)
            }
            Screen.SectionFromSolution -> sectionsRepository.sections.value.map {
                DropDownMenuItem(node.screen, it.name.desc(), it.id)
            }
            Screen.ConstructionDetailsDraft -> constructionsRepository.drafts.value.map {
                // Drafts and saved constructions have no name, so each entry's label is the
                // formatted menu_construction string with the construction id.
                DropDownMenuItem(node.screen, MR.strings.menu_construction.format(it.id), it.id)
            }
            Screen.ConstructionDetailsSaved -> constructionsRepository.constructions.value.map {
                DropDownMenuItem(node.screen, MR.strings.menu_construction.format(it.id), it.id)
            }
            // These screens offer their sibling screens as alternatives instead of entities.
            Screen.SolutionCategories,
            Screen.Sections,
            Screen.Applications,
            Screen.Windows,
            Screen.WindowService,
            Screen.Contacts,
            Screen.Dealers,
            Screen.Education -> getDefaultAlternatives(node)
            else -> emptyList()
        }
    }

    /**
     * Returns every child of the node's parent, including the node itself, with a null id. For a
     * node without a parent the list is empty.
     */
    private fun getDefaultAlternatives(node: ScreenNode): List<DropDownMenuItem> {
        val parentChildren = node.parent?.children ?: emptyList()
        return parentChildren.map {
            // The !! requires each sibling to have a title. All siblings of the screens routed
            // here in getDropDownMenuItems are given one in createScreenTree.
            DropDownMenuItem(it.screen, it.title!!, null)
        }
    }
}
