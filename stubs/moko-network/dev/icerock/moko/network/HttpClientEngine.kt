// Stand-in for moko-network-engine (not served here): the platform HTTP engine, OkHttp on Android.
package dev.icerock.moko.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig

fun createHttpClientEngine(block: OkHttpConfig.() -> Unit = {}): HttpClientEngine = OkHttp.create(block)
