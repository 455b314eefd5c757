package ru.jalrolio.ecosystem.app

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.util.ReflectionHelpers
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

    /** Calls the stand-in server at [path] as the app's client would, with a JSON [body] and a bearer [token]; the answer's text. */
    fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val c = URL(startServer().baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The app's stored session, as the settings that `KeyValueStorage` reads keep it (a partner's when [partner]). */
    fun storeToken(token: String, partner: Boolean = false) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("pref_access_token", token).putBoolean("onboarding", false).putBoolean("pref_user_type_b2b", partner).commit()
    }

    fun launch(link: String? = null): RootActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Animations off, as for UI tests on a device: an endless one (a spinner) can't keep a frame pending.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Compose's one UI dispatcher outlives a test: when the last one ended with a dispatch posted, Robolectric
        // dropped it, and the dispatcher would wait for it for ever. Let it post anew.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) ReflectionHelpers.setField(ui, flag, false)
        val intent = Intent(context, RootActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Lets the main looper and the app's background work run for a while, its clock going on with real time (delays run out); one task at a time, so an endless animation can't hold it. */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        val main = Shadows.shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) if (main.isIdle) { Thread.sleep(20); main.idleFor(Duration.ofMillis(20)) } else main.runOneTask()
    }

    /** Presses the system back button. */
    fun back(activity: RootActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    fun texts(activity: RootActivity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the first node whose text or content description is [label]; false when none is shown. */
    fun click(activity: RootActivity, label: String): Boolean = nodes(activity).firstOrNull { label in labels(it) }?.let(::click) ?: false

    /** Clicks [node] or the nearest node above it that takes clicks; false when none does. */
    fun click(node: SemanticsNode): Boolean {
        val click = generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
        click?.action?.invoke() ?: return false
        idle()
        return true
    }

    /** The semantics nodes of the activity's windows, laid out first (lazy rows compose their items so): dialogs and pop-ups open over it first, then its screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: RootActivity): List<SemanticsNode> = WindowManagerGlobal.getInstance().windowViews
        .filter { view -> view === activity.window.decorView || generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
        .asReversed().mapNotNull(::findRoot).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Draws the activity's window into [file]. The host draws no frames by itself, so a first draw only starts the images'
     * cross-fades (Coil times them from their first draw); the window is drawn again after 300 ms on the looper's clock.
     */
    fun screenshot(activity: RootActivity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
