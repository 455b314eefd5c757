package ru.jalrolio.ecosystem.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import ru.jalrolio.ecosystem.app.di.BASE_URL_PROPERTY
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity
import standin.server.StandInServer

/** The host's part: the stand-in server, RootActivity launched as Android would, and what its screen shows. */
object AppHost {
    private var server: StandInServer? = null

    /** Starts the stand-in server on a free port and points the app's base URL at it (before the app is created). */
    fun startServer(): StandInServer = server ?: StandInServer.start().also {
        server = it
        System.setProperty(BASE_URL_PROPERTY, it.baseUrl)
    }

    /** The app's stored session, as the settings that `KeyValueStorage` reads keep it. */
    fun storeToken(token: String) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("pref_access_token", token).putBoolean("onboarding", false).commit()
    }

    fun launch(link: String? = null): RootActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, RootActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Lets the main looper and the app's background work run for a while. */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    fun texts(activity: RootActivity): List<String> = mutableListOf<String>().also { out ->
        root(activity)?.let { collect(it.semanticsOwner.unmergedRootSemanticsNode, out) }
    }

    /** Clicks the first node whose text or content description is [label]; false when none is shown. */
    fun click(activity: RootActivity, label: String): Boolean {
        val node = root(activity)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, label) } ?: return false
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        idle()
        return true
    }

    fun screenshot(activity: RootActivity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun root(activity: RootActivity): ViewRootForTest? = findRoot(activity.window.decorView)

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        out += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        node.children.forEach { collect(it, out) }
    }

    private fun find(node: SemanticsNode, label: String): SemanticsNode? {
        if (label in labels(node)) {
            var clickable: SemanticsNode? = node
            while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
            return clickable
        }
        return node.children.firstNotNullOfOrNull { find(it, label) }
    }
}
