package ru.jalrolio.ecosystem.app

import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host would, not a test: the stand-in server on a free port, then RootActivity.
 * `mvn -B -ntp test -Dtest=StartApp [-Dapp.link=URL] [-Dapp.token=TOKEN]` prints the texts of the screen
 * shown and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartApp {
    companion object {
        /** Before the application is created, so that its base URL points at the server. */
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.startServer()
        }
    }

    @Test
    fun start() {
        System.getProperty("app.token")?.takeIf { it.isNotEmpty() }?.let { AppHost.storeToken(it) }
        val activity = AppHost.launch(System.getProperty("app.link")?.takeIf { it.isNotEmpty() })
        AppHost.idle(3000)
        println("Screen texts:")
        AppHost.texts(activity).forEach { println("  $it") }
        val file = File("target/screenshots/start.png")
        AppHost.screenshot(activity, file)
        println("Screenshot: ${file.absolutePath}")
    }
}
