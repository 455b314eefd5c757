/*
 * Works as a no-argument function that produces a UserConstructionRequestApi using the given base
 * URL and the shared factory's HTTP client and JSON.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.network.generated.apis.UserConstructionRequestApi

internal class SharedFactoryUserConstructionRequestApi(
    private val baseUrl: String,
    private val factory: SharedFactory
) : () -> UserConstructionRequestApi {
    /**
     * Each call builds a fresh client.
     */
    override fun invoke(): UserConstructionRequestApi {
        return UserConstructionRequestApi(
            basePath = baseUrl,
            httpClient = factory.httpClient,
            json = factory.json
        )
    }
}
