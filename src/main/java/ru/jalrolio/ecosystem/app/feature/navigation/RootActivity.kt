/*
 * Starts the app's UI: it shows the system splash screen, keeps content padded above the soft
 * keyboard, then asks Firebase Dynamic Links for a link carried by the launching intent. The link
 * as a string, or null when there is none or the lookup fails, goes to StartRouter. The
 * destination StartRouter returns seeds RootContainer inside VekaTheme.
 */
package ru.jalrolio.ecosystem.app.feature.navigation

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.library.SharedFactory
import ru.jalrolio.ecosystem.library.StartRouter

@AndroidEntryPoint
class RootActivity : ComponentActivity() {
    /**
     * Hilt sets both fields during super.onCreate, so neither may be read before that call.
     */
    @Inject
    lateinit var factory: SharedFactory

    @Inject
    lateinit var startRouter: StartRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Нижний отступ контента под клавиатуру
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById(android.R.id.content)!!) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Padding equals the keyboard's bottom inset: a 300 px keyboard gives 300 px of
            // padding, and a hidden one gives 0.
            v.updatePadding(bottom = bottom)
            insets
        }

        // setContent runs only after the link lookup finishes, so there is no UI until then. The
        // listeners stay registered while the activity is stopped. A null link also lands in
        // initContent.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                initContent(pendingDynamicLinkData?.link?.toString())
            }.addOnFailureListener { e -> Log.w("MainApplication", "getDynamicLink:onFailure", e)
                // A failed lookup still builds the UI, passing the same null as a missing link.
                initContent(null)
            }
    }

    private fun initContent(deepLink: String?) {
        setContent {
            VekaTheme {
                RootContainer(startRouter.getDestination(deepLink))
            }
        }
    }
}
