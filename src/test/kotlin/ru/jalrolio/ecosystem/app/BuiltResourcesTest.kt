package ru.jalrolio.ecosystem.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuiltResourcesTest {
    @Test
    fun givenRIdsResolveInTheAaptBuiltResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("ru.jalrolio.ecosystem.app:string/app_name", context.resources.getResourceName(R.string.app_name))
        assertEquals("VEKA", context.getString(R.string.app_name))
    }
}
