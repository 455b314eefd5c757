/*
 * Pairs a list of questions with one policy; neither may be null.
 */
package ru.jalrolio.ecosystem.library.entities.catalog

import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Question

data class Catalog(
    val questions: List<Question>,
    val policy: Policy
)
