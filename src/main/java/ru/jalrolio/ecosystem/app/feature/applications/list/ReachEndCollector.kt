/*
 * Collects a Boolean flow and calls onReachEndOfList for each true value, ignoring false values.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import kotlinx.coroutines.flow.FlowCollector

private class ReachEndCollector(
    private val onReachEndOfList: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onReachEndOfList()
        }
    }
}
