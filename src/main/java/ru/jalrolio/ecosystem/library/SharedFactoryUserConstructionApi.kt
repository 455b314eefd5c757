/*
 * Works as a no-argument function that produces a UserConstructionApi for the given base URL.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.network.generated.apis.UserConstructionApi

internal class SharedFactoryUserConstructionApi(
    private val baseUrl: String,
    private val factory: SharedFactory
) : () -> UserConstructionApi {
    /**
     * The factory's HTTP client and JSON are read on each call, not when this object is
     * constructed.
     */
    override fun invoke(): UserConstructionApi {
        return UserConstructionApi(
            basePath = baseUrl,
            httpClient = factory.httpClient,
            json = factory.json
        )
    }
}
