/*
 * Tests ApplicationsViewModel paging against an in-memory ApplicationsRepository that holds 20
 * applications and records the offset and limit of every request. ErrorResources is a dynamic
 * proxy that throws on any call, so any error path the view model takes fails the test. shownIds
 * drains the main looper so the view model's pending work runs, then reads the ids of the
 * application items it exposes. The test checks that loading stops once a page adds no new items.
 */
package ru.jalrolio.ecosystem.feature.applications

import android.os.Looper
import dev.icerock.moko.resources.desc.desc
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.feature.applications.list.model.ApplicationsRepository
import ru.jalrolio.ecosystem.feature.applications.list.presentation.ApplicationsViewModel
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationType
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems
import ru.jalrolio.ecosystem.library.utils.ErrorResources
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ApplicationsPagingTest {
    /**
     * Ids run from 1 to 20 in order, so the shown ids show exactly which slices have been loaded.
     */
    private val stored = (1..20).map { Application(it, ApplicationStatus.NEW, "Москва", ApplicationType.MANUFACTURING, "", "", "") }
    private val requests = mutableListOf<Pair<Int?, Int?>>()
    private val repository = object : ApplicationsRepository {
        override val isUserAuthorizedFlow = flowOf(false)
        override val isPartnerAuthorizedFlow = flowOf(true)
        override fun isUserAuthorized() = false
        override fun isB2BUser() = true
        override fun getMenuForApplications() = Menu("Заявки".desc())
        override fun getMenuForApplication(applicationId: Int) = getMenuForApplications()
        override suspend fun getApplications(clientType: ClientType?, offset: Int?, limit: Int?, status: ApplicationStatus?): List<Application> {
            requests += offset to limit
            // The slice is taken from the stored list, e.g. offset 15 and limit 15 return the five
            // items 16 to 20; a null offset or limit throws.
            return stored.drop(offset!!).take(limit!!)
        }
        override suspend fun getApplication(applicationId: Int, clientType: ClientType?): ApplicationDetails = error("unused")
        override suspend fun changePartnerConstructionStatus(applicationId: Int, status: ApplicationStatus) = Unit
    }
    /**
     * Every method of this proxy throws, so any use of ErrorResources fails the test.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorResources::class.java)) { _, _, _ ->
        error("no error expected")
    } as ErrorResources
    /**
     * The handler's lambda turns a throwable into its toString text.
     */
    private val vm = ApplicationsViewModel(ExceptionHandler(resources) { it.toString().desc() }, repository)

    private fun shownIds(): List<Int> {
        // Idling the main looper runs the view model's pending loads before its items are read.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.items.value.filterIsInstance<PaginationItems.ApplicationItem>().map { it.id }
    }

    @Test
    fun pagesUntilAPageAddsNothingThenStops() {
        // The first page of 15 is loaded on construction, with no end-of-list call.
        assertEquals((1..15).toList(), shownIds())
        vm.onReachEndOfList()
        // The second request, from offset 15, adds the last five items.
        assertEquals((1..20).toList(), shownIds())
        vm.onReachEndOfList() // the page holding item 20 comes back again: nothing new, so the list has ended
        assertEquals((1..20).toList(), shownIds())
        // After a page has added nothing, reaching the end sends no request.
        vm.onReachEndOfList()
        assertEquals((1..20).toList(), shownIds())
        // Three requests in all: the first page, the page from 15, and that same page again; the
        // fourth end-of-list call asked for nothing.
        assertEquals(listOf<Pair<Int?, Int?>>(0 to 15, 15 to 15, 15 to 15), requests)
    }
}
