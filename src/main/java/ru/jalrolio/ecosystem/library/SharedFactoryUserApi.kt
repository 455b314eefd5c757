/*
 * Works as a no-argument function that produces a UserApi bound to the given base URL.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.network.generated.apis.UserApi

internal class SharedFactoryUserApi(
    private val baseUrl: String,
    private val factory: SharedFactory
) : () -> UserApi {
    /**
     * Every call builds a new instance.
     */
    override fun invoke(): UserApi {
        return UserApi(
            basePath = baseUrl,
            httpClient = factory.httpClient,
            json = factory.json
        )
    }
}
