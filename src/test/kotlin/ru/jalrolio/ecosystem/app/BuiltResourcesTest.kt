/*
 * Checks that each field of the app's, the library's and the moko network errors' generated R
 * classes resolves in the resources Robolectric builds: each string id names its own entry and
 * gives non-blank text, each drawable id loads, and each plural formats a count of three. Ids are
 * read by reflection, so a new resource is checked without any change to the test.
 */
package ru.jalrolio.ecosystem.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuiltResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Pairs each public field name of an R inner class with its int value; the fields are static,
     * so getInt takes a null receiver.
     */
    private fun ids(rClass: Class<*>) = rClass.fields.map { it.name to it.getInt(null) }

    @Test
    fun everyGivenStringAndDrawableIdResolvesInTheBuiltResources() {
        val strings = listOf(R.string::class.java, ru.jalrolio.ecosystem.library.R.string::class.java,
            dev.icerock.moko.network.errors.R.string::class.java)
        for ((name, id) in strings.flatMap(::ids)) {
            assertEquals(name, context.resources.getResourceEntryName(id))
            assertTrue(name, context.getString(id).isNotBlank())
        }
        for ((name, id) in listOf(R.drawable::class.java, ru.jalrolio.ecosystem.library.R.drawable::class.java).flatMap(::ids)) {
            assertEquals(name, context.resources.getResourceEntryName(id))
            assertNotNull(name, context.getDrawable(id))
        }
        for ((name, id) in ids(ru.jalrolio.ecosystem.library.R.plurals::class.java)) {
            assertEquals(name, context.resources.getResourceEntryName(id))
            // A plural whose name contains "photo" must give "3 фотографии"; any other must give
            // "3 камеры", so a plural with another noun fails here.
            assertEquals("3 фотографии".takeIf { name.contains("photo") } ?: "3 камеры",
                context.resources.getQuantityString(id, 3, "3"))
        }
    }
}
