/*
 * Hilt modules that describe how each singleton-scoped dependency is made: a debug logger,
 * settings backed by shared preferences, a SQL driver factory, the SharedFactory built from those
 * three plus a server address, and the StartRouter that the SharedFactory creates. The base URL is
 * read from a JVM system property when SharedFactory is provided. If the property is unset,
 * DEFAULT_BASE_URL is used.
 */
package ru.jalrolio.ecosystem.app.di

import android.content.Context
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.DebugAntilog
import javax.inject.Singleton
import ru.jalrolio.ecosystem.library.DriverFactory
import ru.jalrolio.ecosystem.library.SharedFactory
import ru.jalrolio.ecosystem.library.StartRouter

/** Адрес сервера: системное свойство [BASE_URL_PROPERTY], по умолчанию эта машина. */
const val BASE_URL_PROPERTY = "ru.jalrolio.ecosystem.baseUrl"
const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

@Module
@InstallIn(SingletonComponent::class)
object AntilogModule {
    @Provides
    @Singleton
    fun provideAntilog(): Antilog = DebugAntilog()
}

@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {
    @Provides
    @Singleton
    fun provideObservableSettings(@ApplicationContext context: Context): ObservableSettings =
        SharedPreferencesSettings(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
}

@Module
@InstallIn(SingletonComponent::class)
object SqlDelightModule {
    @Provides
    @Singleton
    fun provideDriverFactory(@ApplicationContext context: Context): DriverFactory = DriverFactory(context)
}

@Module
@InstallIn(SingletonComponent::class)
object SharedFactoryModule {
    /**
     * The property is read only when this provider runs, so with singleton scope a change made
     * after the first creation has no effect.
     */
    @Provides
    @Singleton
    fun provideMultiplatformFactory(
        settings: ObservableSettings,
        antilog: Antilog,
        driverFactory: DriverFactory,
    ): SharedFactory = SharedFactory(
        settings = settings,
        antilog = antilog,
        baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
        driverFactory = driverFactory,
    )
}

@Module
@InstallIn(SingletonComponent::class)
object StartRouterModule {
    /**
     * The router is made by the singleton SharedFactory, so that factory always exists before the
     * router does.
     */
    @Provides
    @Singleton
    fun provideStartRouter(sharedFactory: SharedFactory): StartRouter = sharedFactory.createStartRouter()
}
