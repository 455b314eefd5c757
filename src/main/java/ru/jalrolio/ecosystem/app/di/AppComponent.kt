package ru.jalrolio.ecosystem.app.di

import android.content.Context
import javax.inject.Provider
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity_GeneratedInjector
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity_MembersInjector
import ru.jalrolio.ecosystem.library.SharedFactory

/**
 * Граф зависимостей приложения, собранный из сгенерированных фабрик модулей: каждая зависимость
 * одна на приложение. [AppComponent.factory] - тот же SharedFactory, что внедряется в RootActivity.
 */
class AppGraph(context: Context) : RootActivity_GeneratedInjector {
    private val contextProvider = Provider { context.applicationContext }

    val sharedFactory: Provider<SharedFactory> = single(
        SharedFactoryModule_ProvideMultiplatformFactoryFactory.create(
            single(SettingsModule_ProvideObservableSettingsFactory.create(contextProvider)),
            single(AntilogModule_ProvideAntilogFactory.create()),
            single(SqlDelightModule_ProvideDriverFactoryFactory.create(contextProvider)),
        )
    )

    private val startRouter = single(StartRouterModule_ProvideStartRouterFactory.create(sharedFactory))

    /** One instance for the whole application, made on first use. */
    private fun <T> single(factory: Provider<T>): Provider<T> {
        val instance by lazy { factory.get() }
        return Provider { instance }
    }

    override fun injectRootActivity(rootActivity: RootActivity) {
        RootActivity_MembersInjector.create(sharedFactory, startRouter).injectMembers(rootActivity)
    }
}

/** Доступ экранов к фабрикам view model. */
object AppComponent {
    lateinit var factory: SharedFactory

    val httpClient get() = factory.httpClient
}
