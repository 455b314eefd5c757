/*
 * Prepares data over HTTP and then drives the UI: two requests are created, a partner signs in,
 * and of the last two NEW requests one is set to PROCESSED through the API before the app opens.
 * The other is taken to work from the list and must read PROCESSED on the server; the first is
 * then found among those in work, marked not a lead and confirmed, and must read REJECTED and be
 * the only one of the two shown under "Не лид".
 */
package ru.jalrolio.ecosystem.app.feature.applications

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalrolio.ecosystem.app.AppHost

/** A partner's application details, run from RootActivity against the stand-in server: take one to work, mark another not a lead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ApplicationDetailsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    @Test
    fun partnerTakesOneToWorkAndMarksAnotherNotALead() {
        // Two requests, so that takeLast(2) below finds two ids even when the server held none
        // before.
        repeat(2) {
            AppHost.call("POST", "v1/user/construction/request", """{"name":"Иван","phone":"79990000001","city":"Москва","preferredContactType":"PHONE","type":"MAKING"}""")
        }
        val partner = Regex("\"accessToken\":\"(\\w+)\"")
            .find(AppHost.call("POST", "partner/v1/auth/signin", """{"email":"partner@example.com","password":"partner1"}"""))!!.groupValues[1]
        // The regex collects every "id" number in the answer in order, and the last two are taken
        // as the pair; any other "id" field in the answer would count too.
        val (taken, notLead) = Regex("\"id\":(\\d+)").findAll(AppHost.call("GET", "partner/v1/request?status=NEW", token = partner))
            .map { it.groupValues[1] }.toList().takeLast(2)
        AppHost.call("PUT", "partner/v1/request/$notLead", """{"status":"PROCESSED"}""", partner)
        fun status(id: String) = Regex("\"status\":\"(\\w+)\"").find(AppHost.call("GET", "partner/v1/request/$id", token = partner))!!.groupValues[1]

        AppHost.storeToken(partner, partner = true)
        val app = AppHost.launch()
        // Clicks go by shown text, so each request id must appear as a label in the list.
        for (label in listOf("Профиль", "Мои заявки", taken, "Взять в работу")) assertTrue(label, AppHost.click(app, label))
        assertTrue(status(taken) == "PROCESSED" && "Новые" in AppHost.texts(app))

        for (label in listOf("В работе", notLead, "Не лид")) assertTrue(label, AppHost.click(app, label))
        assertTrue("Изменить статус заявки?" in AppHost.texts(app))
        assertTrue(AppHost.click(app, "Хорошо"))
        assertTrue(status(notLead) == "REJECTED")
        // After the dialog closes, "Не лид" is clicked once more; the list must then hold notLead
        // and not taken.
        assertTrue(AppHost.click(app, "Не лид"))
        assertTrue(AppHost.texts(app).let { notLead in it && taken !in it })
    }
}
