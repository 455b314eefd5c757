/*
 * Supplies FeedbackViewModel instances from CreationExtras, ignoring the extras and delegating
 * creation to the support factory reached through AppComponent.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.lifecycle.viewmodel.CreationExtras

import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.feature.support.presentation.FeedbackViewModel

internal object FeedbackViewModelInitializer : (CreationExtras) -> FeedbackViewModel {
    override fun invoke(extras: CreationExtras): FeedbackViewModel =
        AppComponent.factory.supportFactory.createFeedbackViewModel()
}
