/*
 * Robolectric tests that run the whole app from RootActivity through AppHost and check what its
 * city field shows when the city comes from the device location. Each test grants
 * ACCESS_FINE_LOCATION and enables the GPS provider on the shadow LocationManager before
 * launching, because the app reads the location at launch. The Geocoder shadow answers every
 * reverse lookup with one address whose locality is "Новосибирск". The first test gives a
 * last-known fix and looks for that city in an editable field. The second gives no fix and checks
 * that the field's location control stops showing progress.
 */
package ru.jalrolio.ecosystem.app.feature.main

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.jalrolio.ecosystem.app.AppHost
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity

/** The call-back and application forms take their city from the device location (Robolectric's location manager and geocoder). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityByLocationTest.Geocoder::class])
class CityByLocationTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    /** Robolectric's ShadowGeocoder keeps its answer per instance, and the app makes a new Geocoder for each lookup. */
    @Implements(android.location.Geocoder::class)
    class Geocoder {
        /**
         * Only the overload that takes a GeocodeListener is replaced: it answers at once with a
         * single root-locale Address, whatever the coordinates or max.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: android.location.Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.ROOT).apply { locality = "Новосибирск" }))
    }

    @Test
    fun guestsCallBackFormFillsInTheCityOfTheLastKnownFix() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting the permission on the shadow application lets permission checks pass without
        // any dialog.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The Geocoder shadow never reads these coordinates; any last-known GPS fix leads to the
        // same locality.
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.03; longitude = 82.92 })
        val app = AppHost.launch()
        // The labels are clicked in this order, and each must be found; the label is the assertion
        // message, so a failure names the step that could not be clicked.
        for (label in listOf("Далее", "Продолжить без входа", "Город")) assertTrue(label, AppHost.click(app, label))
        // Idling lets the location and geocode callbacks and the recomposition they cause finish
        // before the tree is read.
        AppHost.idle()
        // EditableText is the field's value, not its label, so this only matches once the city has
        // been filled in.
        assertTrue(AppHost.nodes(app).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Новосибирск" })
    }

    @Test
    fun withoutAFixTheApplicationFormsLocationButtonComesBack() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // No last-known location is set here, so the provider is enabled but has no fix to give.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val app = AppHost.launch()
        for (label in listOf("Далее", "Продолжить без входа", "Калькулятор", "Для расчёта")) assertTrue(label, AppHost.click(app, label))
        // The name is set through the field's SetText semantics action rather than by typing.
        field(app, "Название").config[SemanticsActions.SetText].action!!(AnnotatedString("Кухня"))
        assertTrue(AppHost.click(app, "Рассчитать стоимость"))
        // The location control is taken to be the first clickable child of the node that holds the
        // "Город" label.
        assertTrue(AppHost.click(field(app, "Город").children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }))
        // The whole subtree is searched, so a progress indicator nested anywhere under the field
        // fails the check.
        assertTrue(all(field(app, "Город")).none { SemanticsProperties.ProgressBarRangeInfo in it.config })
    }

    /** The text field labelled [label]. */
    private fun field(app: RootActivity, label: String) =
        AppHost.nodes(app).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.parent!!

    /**
     * Lists the node and all its descendants depth-first, with each parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
