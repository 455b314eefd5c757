// Stands in for the app's backend server (the REST API the generated clients in
// dev.icerock.moko.network.generated.apis call), which can't be had here. JDK HTTP server on 127.0.0.1,
// state in memory per start(), seed catalogue from standin-seed.json, placeholder files under /static/.
// Wire contract: /work/shared/notes/inventory-network.md §0–2, §5 and the generated models.
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** `main(port)`: the README command; default port 8080, or the system property `standin.port`. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("standin.port")?.toIntOrNull() ?: 8080
    val server = StandInServer.start(port)
    println("Stand-in server listening at ${server.baseUrl}")
    Thread.currentThread().join()
}

private class ApiError(val code: Int, override val message: String) : Exception(message)
private class Token(val kind: String, val id: Int, var expires: Long, val pair: String)
private class User(val id: Int, var email: String, var password: String, var name: String?, var phone: String?, var location: String?)
private class Partner(val id: Int, val email: String, val password: String, val name: String, val city: String, val org: JsonObject)
private class Saved(val id: Int, val owner: String, var body: JsonObject, val createdAt: String, var updatedAt: String)
private class Req(val id: Int, val userId: Int?, val partnerId: Int?, val body: JsonObject, val constructions: JsonArray,
                  val createdAt: String, var status: String = "NEW", var contract: String? = null)
private class Call(val method: String, val seg: List<String>, val query: Map<String, List<String>>, val body: JsonObject?, val auth: String?) {
    fun q(name: String) = query[name]?.firstOrNull()
}

class StandInServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    val port: Int get() = http.address.port
    /** What the app passes as its base path: the generated clients append "v1/…" to it. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    /** The token of the last password-restore link issued (also printed to stdout). */
    @Volatile var lastRestoreToken: String? = null
        private set
    /** Feedback messages received, oldest first. */
    val feedback: List<JsonObject> get() = synchronized(this) { feedbackList.toList() }

    private val seed = Json.parseToJsonElement(
        StandInServer::class.java.getResourceAsStream("/standin-seed.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
    ).jsonObject
    private val accessTtl = (System.getProperty("standin.accessTokenTtlSeconds")?.toLongOrNull() ?: 3600) * 1000
    private val users = mutableListOf<User>()
    private val partners = mutableListOf<Partner>()
    private val access = HashMap<String, Token>()
    private val refresh = HashMap<String, Token>()
    private val restore = HashMap<String, Pair<Int, Long>>()
    private val saved = mutableListOf<Saved>()
    private val requests = mutableListOf<Req>()
    private val feedbackList = mutableListOf<JsonObject>()
    private var nextId = 1
    private val random = SecureRandom()

    init {
        for (u in list("users")) users += User(nextId++, u.s("email")!!, u.s("password")!!, u.s("name"), u.s("phone"), u.s("location"))
        for (p in list("partners")) partners += Partner(nextId++, p.s("email")!!, p.s("password")!!, p.s("name")!!, p.s("city")!!, p["org"]!!.jsonObject)
        http.createContext("/") { handle(it) }
        http.executor = pool
        http.start()
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** Makes every access token issued so far stale (the next call with one gets 401). */
    fun expireAccessTokens() = synchronized(this) { access.values.forEach { it.expires = 0 } }

    companion object {
        /** Starts a server with its own fresh state; port 0 takes a free port. */
        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return StandInServer(http, Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } })
        }

        private const val OUTDATED = "Ссылка на восстановление пароля устарела. Пожалуйста, отправьте запрос повторно"
        private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val TYPE_NAMES = mapOf("MAKING" to "Изготовление", "SERVICE" to "Сервисное обслуживание")
        private val STATUS_NAMES = mapOf("NEW" to "Новая", "PROCESSED" to "В работе", "CLOSED" to "Закрыта", "REJECTED" to "Отклонена")
        private val ACCESSORIES = listOf("windowsill" to "Подоконник", "windowEbb" to "Отлив", "windowSlope" to "Откосы", "windowMosquitoNet" to "Москитная сетка")
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trim('/')
        var type = "application/json; charset=utf-8"
        val (code, bytes) = try {
            if (path.startsWith("static/") && ex.requestMethod == "GET") {
                val file = staticFile(path.removePrefix("static/"))
                type = file.first
                200 to file.second
            } else {
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = if (text.isBlank()) null else runCatching { Json.parseToJsonElement(text) as JsonObject }
                    .getOrElse { throw ApiError(422, "Некорректное тело запроса") }
                val call = Call(ex.requestMethod, path.split('/').map { URLDecoder.decode(it, "UTF-8") }, query(ex.requestURI.rawQuery),
                    body, ex.requestHeaders.getFirst("Authorization"))
                200 to synchronized(this) { route(call) }.toString().toByteArray()
            }
        } catch (e: ApiError) {
            e.code to envelope(e.code, e.message, false).toString().toByteArray()
        } catch (e: Exception) {
            500 to envelope(500, "Внутренняя ошибка сервера: $e", false).toString().toByteArray()
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    private fun route(c: Call): JsonObject {
        val id = c.seg.lastOrNull { it.toIntOrNull() != null }?.toInt() ?: 0
        return when (c.method + " " + c.seg.joinToString("/") { if (it.toIntOrNull() != null) "#" else it }) {
            "POST v1/auth/signup" -> signUp(c.body)
            "POST v1/auth/signin" -> users.firstOrNull { it.email.equals(c.body.need("email"), true) }
                ?.let { if (it.password == c.body.s("password")) issue("B2C", it.id) else throw ApiError(422, "Неверный пароль") }
                ?: throw ApiError(404, "Пользователь не найден")
            "POST v1/auth/refresh" -> refreshTokens("B2C", c.body)
            "POST v1/auth/logout", "POST partner/v1/auth/logout" -> { revoke(c.body.s("refreshToken")); envelope() }
            "POST v1/auth/restore-by-email" -> issueRestore(c.body)
            "PUT v1/auth/restore-by-email" -> changeRestore(c.body)
            "POST partner/v1/auth/signin" -> partners.firstOrNull { it.email.equals(c.body.need("email"), true) }
                ?.let { if (it.password == c.body.s("password")) issue("B2B", it.id) else throw ApiError(422, "Неверный пароль") }
                ?: throw ApiError(404, "Пользователь не найден")
            "POST partner/v1/auth/refresh" -> refreshTokens("B2B", c.body)
            "GET partner/v1/auth/user" -> ok(partnerJson(partner(c)))
            "DELETE partner/v1/auth/user" -> deletePartner(partner(c), c.body)
            "GET v1/user/profile" -> ok(customer(user(c)))
            "PUT v1/user/profile" -> updateProfile(user(c), c.body)
            "POST v1/user/change-password" -> changePassword(user(c), c.body)
            "POST v1/user/delete" -> deleteUser(user(c))
            "GET v1/user/construction" -> listSaved(c)
            "POST v1/user/construction" -> saveConstruction(owner(c), null, c.body)
            "GET v1/user/construction/#" -> ok(savedJson(findSaved(owner(c), id)))
            "PUT v1/user/construction/#" -> saveConstruction(owner(c), findSaved(owner(c), id), c.body)
            "DELETE v1/user/construction/#" -> { saved -= findSaved(owner(c), id); envelope() }
            "POST v1/user/construction/request" -> createRequest(c)
            "GET v1/user/construction/request" -> user(c).id.let { me ->
                page(c, requests.filter { it.userId == me && c.q("status").let { s -> s == null || s == it.status } }.map { userListItem(it) })
            }
            "GET v1/user/construction/request/count" -> user(c).id.let { me ->
                ok(JsonPrimitive(requests.count { it.userId == me && c.q("status").let { s -> s == null || s == it.status } }))
            }
            "GET v1/user/construction/request/#" -> user(c).id.let { me ->
                ok(requestJson(requests.firstOrNull { it.id == id && it.userId == me } ?: throw ApiError(404, "Заявка не найдена"), true))
            }
            "GET partner/v1/request" -> partner(c).id.let { me ->
                page(c, requests.filter { it.partnerId == me && c.q("status").let { s -> s == null || s == it.status } }.map { partnerListItem(it) })
            }
            "GET partner/v1/request/count" -> partner(c).id.let { me ->
                ok(JsonPrimitive(requests.count { it.partnerId == me && c.q("status").let { s -> s == null || s == it.status } }))
            }
            "GET partner/v1/request/#" -> ok(requestJson(partnerRequest(c, id), false))
            "PUT partner/v1/request/#" -> changeStatus(partnerRequest(c, id), c.body)
            "GET v1/construction/type" -> page(c, list("constructionTypes").map { typeJson(it) })
            "GET v1/construction/type/#" -> ok(constructionInfo(find("constructionTypes", id) ?: throw ApiError(404, "Тип конструкции не найден")))
            "GET v1/construction/section/#" -> (find("sections", id) ?: throw ApiError(404, "Профиль не найден")).let { s ->
                ok(obj("colorSolutionList" to ids(s, "colors").map { colorJson("colors", it) },
                    "fittingColorList" to ids(s, "fittingColors").map { colorJson("fittingColors", it) }))
            }
            "POST v1/construction/preview/generate" -> ok(obj("imageUrl" to preview(c.body)))
            "GET v1/sections" -> page(c, list("sections").map { s ->
                val f = section(s)
                obj("id" to f["id"], "name" to f["name"], "previewImgUrL" to url("sections/${f.i("id")}/preview.png"),
                    "fold" to f["fold"], "energyEfficiencyClass" to f["energyEfficiencyClass"], "shortDescription" to f["shortDescription"])
            })
            "GET v1/sections/#" -> ok(sectionJson(find("sections", id) ?: throw ApiError(404, "Профиль не найден")))
            "GET v1/sections/compare" -> page(c, c.query["idList"].orEmpty().mapNotNull { find("sections", it.toIntOrNull()) }.map { sectionJson(it) }, sort = false)
            "GET v1/solution-categories" -> page(c, list("solutionCategories").map { cat ->
                val sid = cat.i("id")
                obj("id" to sid, "name" to cat["name"], "imageUrl" to url("categories/$sid.png"),
                    "solutions" to list("solutions").filter { it.i("categoryId") == sid }.map { it["id"] }, "description" to cat["description"])
            })
            "GET v1/solutions" -> page(c, list("solutions").filter { s -> c.q("solutionCategoryId").let { it == null || it == s.s("categoryId") } }.map { s ->
                val sid = s.i("id")
                obj("id" to sid, "name" to s["name"], "iconUrl" to url("solutions/$sid/icon.png"), "shortDescription" to s["shortDescription"],
                    "backgroundUrl" to url("solutions/$sid/background.png"), "previewImageUrl" to url("solutions/$sid/preview.png"))
            })
            "GET v1/solutions/#" -> ok(solutionJson(find("solutions", id) ?: throw ApiError(404, "Решение не найдено")))
            "GET v1/solutions/compare" -> page(c, c.query["idList"].orEmpty().mapNotNull { find("solutions", it.toIntOrNull()) }.map { solutionJson(it) }, sort = false)
            "GET v1/faqs" -> page(c, list("faq").withIndex().filter { (_, f) ->
                c.q("page").let { it == null || it == f.s("page") } && c.q("role").let { it == null || it == f.s("role") }
            }.map { (i, f) -> obj("id" to i + 1, "question" to f["question"], "answer" to f["answer"]) })
            "GET v1/systems/regulations" -> ok(obj("url" to url(seed["documents"]!!.jsonObject.s("regulations")!!)))
            "GET v1/systems/agreement" -> ok(obj("url" to url(seed["documents"]!!.jsonObject.s("agreement")!!)))
            "GET v1/systems/city" -> page(c, list("cities").filter { city -> c.q("name").let { it == null || city.s("name")!!.contains(it, true) } })
            "GET v1/systems/offices" -> ok(JsonArray(list("offices").filter { o -> c.q("city").let { it == null || it.equals(o.s("city"), true) } }.map { o ->
                obj("id" to o["id"], "name" to o["name"], "address" to o["address"], "email" to o["email"], "site" to o["site"],
                    "phone" to o["phone"], "city" to o["city"], "coordinate" to obj("lat" to o["lat"], "lon" to o["lon"]))
            }))
            "POST v1/systems/feedback" -> {
                c.body.need("message")
                if (c.auth != null) principal(c, null)
                feedbackList += c.body!!
                envelope()
            }
            else -> throw ApiError(404, "Не найдено: ${c.method} /${c.seg.joinToString("/")}")
        }
    }

    // ---- envelope, paging, JSON helpers ----

    private fun envelope(status: Int = 200, message: String = "OK", success: Boolean = true) =
        obj("status" to status, "message" to message, "timestamp" to System.currentTimeMillis() / 1000, "success" to success)

    private fun ok(data: JsonElement, total: Int? = null) = JsonObject(envelope() + obj("totalCount" to total, "data" to data))

    /** Sorts by `sortBy`/`orderBy` when asked, then cuts `offset`/`limit`; totalCount counts the whole list. */
    private fun page(c: Call, items: List<JsonObject>, sort: Boolean = true): JsonObject {
        var all = items
        val by = c.q("sortBy")
        if (sort && by != null) {
            all = all.sortedWith { a, b ->
                val x = a[by] as? JsonPrimitive
                val y = b[by] as? JsonPrimitive
                val dx = x?.doubleOrNull
                val dy = y?.doubleOrNull
                if (dx != null && dy != null) dx.compareTo(dy) else (x?.content ?: "").compareTo(y?.content ?: "")
            }
            if (c.q("orderBy").equals("desc", true)) all = all.reversed()
        }
        val offset = c.q("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = c.q("limit")?.toIntOrNull()?.coerceAtLeast(0) ?: Int.MAX_VALUE
        return ok(JsonArray(all.drop(offset).take(limit)), all.size)
    }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null && it.second !is JsonNull }.associate { it.first to el(it.second) })

    private fun el(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is List<*> -> JsonArray(v.map { el(it) })
        else -> error("not JSON: $v")
    }

    private fun JsonObject?.s(key: String): String? = (this?.get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    private fun JsonObject?.i(key: String): Int? = (this?.get(key) as? JsonPrimitive)?.intOrNull
    private fun JsonObject?.need(key: String): String = s(key)?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "Не заполнено поле $key")
    private fun JsonObject?.needInt(key: String): Int = i(key) ?: throw ApiError(422, "Не заполнено поле $key")
    private fun JsonObject?.needBool(key: String): Boolean =
        (this?.get(key) as? JsonPrimitive)?.booleanOrNull ?: throw ApiError(422, "Не заполнено поле $key")

    private fun now() = System.currentTimeMillis()
    private fun stamp(): String = LocalDateTime.now().format(DATE)
    private fun newToken() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // ---- accounts and tokens ----

    private fun issue(kind: String, id: Int): JsonObject {
        val a = newToken()
        val r = newToken()
        access[a] = Token(kind, id, now() + accessTtl, r)
        refresh[r] = Token(kind, id, now() + 30L * 24 * 3600 * 1000, a)
        return ok(obj("accessToken" to a, "refreshToken" to r))
    }

    private fun revoke(refreshToken: String?) {
        refresh.remove(refreshToken)?.let { access.remove(it.pair) }
    }

    private fun revokeAll(kind: String, id: Int) {
        access.values.removeIf { it.kind == kind && it.id == id }
        refresh.values.removeIf { it.kind == kind && it.id == id }
    }

    private fun refreshTokens(kind: String, body: JsonObject?): JsonObject {
        val t = refresh[body.s("refreshToken")]?.takeIf { it.kind == kind && it.expires > now() }
            ?: throw ApiError(422, "Недействительный токен обновления")
        revoke(body.s("refreshToken"))
        return issue(kind, t.id)
    }

    /** The caller's access token ("Bearer t" or a bare t); stale or missing gets 401 (403 under …/auth/, which must never answer 401). */
    private fun principal(c: Call, kind: String?): Token {
        val t = access[c.auth?.removePrefix("Bearer ")?.trim()]
        if (t != null && t.expires > now() && (kind == null || t.kind == kind)) return t
        throw ApiError(if ("auth" in c.seg) 403 else 401, "Требуется авторизация")
    }

    private fun user(c: Call) = principal(c, "B2C").let { t -> users.first { it.id == t.id } }
    private fun partner(c: Call) = principal(c, "B2B").let { t -> partners.first { it.id == t.id } }
    private fun owner(c: Call) = principal(c, null).let { "${it.kind}:${it.id}" }

    private fun customer(u: User) = obj("id" to u.id, "status" to "ACTIVE", "email" to u.email, "name" to u.name, "phone" to u.phone, "location" to u.location)
    private fun partnerJson(p: Partner) = obj("id" to p.id, "name" to p.name, "email" to p.email, "city" to p.city)

    private fun signUp(body: JsonObject?): JsonObject {
        val email = body.need("email").trim()
        val password = body.need("password")
        if (users.any { it.email.equals(email, true) }) throw ApiError(422, "Пользователь с таким e-mail уже зарегистрирован")
        val u = User(nextId++, email, password, null, null, null)
        users += u
        return issue("B2C", u.id)
    }

    private fun issueRestore(body: JsonObject?): JsonObject {
        val u = users.firstOrNull { it.email.equals(body.need("email"), true) } ?: throw ApiError(404, "Пользователь с таким e-mail не найден")
        val token = newToken()
        restore[token] = u.id to now() + 3600_000
        lastRestoreToken = token
        println("Stand-in server: password-restore link for ${u.email}: ${baseUrl}createPassword?token=$token")
        return envelope()
    }

    private fun changeRestore(body: JsonObject?): JsonObject {
        val token = body.s("confirmationToken")
        val (uid, expires) = restore[token] ?: throw ApiError(422, OUTDATED)
        val u = users.firstOrNull { it.id == uid }
        if (expires < now() || u == null) throw ApiError(422, OUTDATED)
        val password = body.need("password")
        if (password != body.s("passwordRepeat")) throw ApiError(422, "Пароли не совпадают")
        restore.remove(token)
        u.password = password
        return envelope()
    }

    private fun updateProfile(u: User, body: JsonObject?): JsonObject {
        u.location = body.s("location") ?: throw ApiError(422, "Не заполнено поле location")
        body.s("name")?.let { u.name = it }
        body.s("phone")?.let { u.phone = it }
        return ok(customer(u))
    }

    private fun changePassword(u: User, body: JsonObject?): JsonObject {
        if (body.s("oldPassword") != u.password) throw ApiError(422, "Неверный старый пароль")
        val password = body.need("password")
        if (password != body.s("passwordRepeat")) throw ApiError(422, "Пароли не совпадают")
        u.password = password
        return ok(customer(u))
    }

    private fun deleteUser(u: User): JsonObject {
        users -= u
        revokeAll("B2C", u.id)
        saved.removeIf { it.owner == "B2C:${u.id}" }
        return envelope()
    }

    private fun deletePartner(p: Partner, body: JsonObject?): JsonObject {
        if (!p.email.equals(body.s("email"), true) || p.password != body.s("password")) throw ApiError(422, "Неверный e-mail или пароль")
        partners -= p
        revokeAll("B2B", p.id)
        saved.removeIf { it.owner == "B2B:${p.id}" }
        return envelope()
    }

    // ---- catalogue ----

    private fun list(key: String) = seed[key]!!.jsonArray.map { it.jsonObject }
    private fun find(key: String, id: Int?) = list(key).firstOrNull { it.i("id") == id }
    private fun ids(o: JsonObject, key: String) = o[key]!!.jsonArray.map { (it as JsonPrimitive).intOrNull!! }
    private fun url(path: String) = "${baseUrl}static/$path"
    private fun file(path: String) = obj("originalName" to path.substringAfterLast('/'), "url" to url(path))
    private fun named(key: String, id: Int) = find(key, id)!!.let { obj("id" to id, "name" to it["name"]) }
    private fun colorJson(key: String, id: Int) = obj("id" to id, "name" to find(key, id)!!["name"], "imageUrl" to url("$key/$id.png"))
    private fun typeJson(t: JsonObject) = obj("id" to t["id"], "name" to t["name"], "imageUrl" to url("types/${t.i("id")}.png"))
    private fun section(s: JsonObject) = JsonObject(seed["sectionDefaults"]!!.jsonObject + s)

    private fun constructionInfo(t: JsonObject) = obj(
        "constructionTypeId" to t["id"], "defaultWidth" to t["width"], "defaultHeight" to t["height"],
        "sashList" to t["sashes"]!!.jsonArray.mapIndexed { n, slot ->
            obj("number" to n + 1, "typeList" to slot.jsonArray.map { named("sashTypes", (it as JsonPrimitive).intOrNull!!) })
        },
        "doubleGlazingList" to list("doubleGlazings").map { named("doubleGlazings", it.i("id")!!) },
        "sectionList" to ids(t, "sections").map { named("sections", it) },
        "houseTypeList" to list("houseTypes").map { named("houseTypes", it.i("id")!!) },
    )

    private fun sectionJson(raw: JsonObject): JsonObject {
        val s = section(raw)
        val id = s.i("id")
        val texts = s.filterKeys { it !in setOf("id", "name", "colors", "fittingColors") }.map { it.key to it.value }.toTypedArray()
        return obj("id" to id, "name" to s["name"], "imageUrl" to file("sections/$id.png"), "show3d" to true, *texts,
            "model3DUrl" to file("models/section-$id.obj"),
            "colorSolutions" to ids(s, "colors").map {
                obj("id" to it, "name" to find("colors", it)!!["name"], "previewUrl" to url("sections/$id/color-$it.png"),
                    "modelUrl" to url("models/section-$id-color-$it.zip"), "colorSolutionImageUrl" to url("colors/$it.png"))
            },
            "examplesOfExecutionsUrl" to (1..3).map { file("sections/$id/example-$it.png") },
            "examplesOfConstructionsUrl" to (1..2).map { file("sections/$id/construction-$it.png") })
    }

    private fun solutionJson(s: JsonObject): JsonObject {
        val id = s.i("id")
        return obj("id" to id, "name" to s["name"], "imageUrl" to url("solutions/$id/image.png"), "previewImageUrl" to url("solutions/$id/preview.png"),
            "iconUrl" to url("solutions/$id/icon.png"), "fullDescription" to s["fullDescription"],
            "detailDescription" to obj("items" to s["details"]!!.jsonArray.mapIndexed { n, v -> obj("id" to n + 1, "value" to v) }, "title" to s["detailTitle"]),
            "backgroundUrl" to url("solutions/$id/background.png"), "section" to named("sections", s.i("sectionId")!!),
            "fold" to s["fold"], "glassUnit" to s["glassUnit"], "fittings" to s["fittings"], "color" to s["color"],
            "colorSolutions" to ids(s, "colors").map {
                obj("id" to it, "name" to find("colors", it)!!["name"], "imageUrl" to url("colors/$it.png"), "modelUrl" to url("models/solution-$id-color-$it.png"))
            },
            "fittingSolutions" to ids(s, "fittingColors").map {
                obj("id" to it, "name" to find("fittingColors", it)!!["name"], "imageUrl" to url("fittingColors/$it.png"), "modelUrl" to url("models/solution-$id-fitting-$it.png"))
            })
    }

    /** Checks the sashes against the type's slots; the image is the placeholder served for that path. */
    private fun preview(body: JsonObject?): String {
        val type = find("constructionTypes", body.needInt("constructionTypeId")) ?: throw ApiError(404, "Тип конструкции не найден")
        val sashes = sashIds(type, body?.get("sashList") as? JsonArray ?: throw ApiError(422, "Не заполнено поле sashList"))
            ?: throw ApiError(422, "Створки не подходят к типу конструкции")
        return url("preview/${type.i("id")}-${sashes.joinToString("_")}.png")
    }

    /** The sash type ids in slot order, or null when they don't fill the type's slots with types each slot allows. */
    private fun sashIds(type: JsonObject, list: JsonArray): List<Int>? {
        val slots = type["sashes"]!!.jsonArray
        val byNumber = list.map { it.jsonObject }.sortedBy { it.i("number") ?: 0 }
        if (byNumber.size != slots.size) return null
        return byNumber.mapIndexed { n, s -> s.i("sashTypeId")?.takeIf { id -> id in slots[n].jsonArray.map { (it as JsonPrimitive).intOrNull } } ?: return null }
    }

    // ---- saved constructions ----

    /** A construction body checked against the catalogue: the resolved pieces, or null when a reference is unknown. */
    private class Resolved(val type: JsonObject, val section: JsonObject, val glazing: JsonObject, val house: JsonObject,
                           val color: JsonObject, val fitting: JsonObject, val sashes: List<Int>)

    private fun resolve(b: JsonObject): Resolved? {
        val type = find("constructionTypes", b.i("constructionTypeId")) ?: return null
        val section = find("sections", b.i("sectionId"))?.takeIf { b.i("sectionId") in ids(type, "sections") } ?: return null
        return Resolved(type, section,
            find("doubleGlazings", b.i("doubleGlazingId")) ?: return null,
            find("houseTypes", b.i("houseTypeId")) ?: return null,
            find("colors", b.i("colorSolutionId"))?.takeIf { b.i("colorSolutionId") in ids(section, "colors") } ?: return null,
            find("fittingColors", b.i("fittingColorId"))?.takeIf { b.i("fittingColorId") in ids(section, "fittingColors") } ?: return null,
            sashIds(type, b["sashList"]!!.jsonArray) ?: return null)
    }

    /** The fields of UserConstructionBaseObject, all required, read from a request body. */
    private fun baseObject(b: JsonObject?): JsonObject {
        if (b?.get("sashList") !is JsonArray) throw ApiError(422, "Не заполнено поле sashList")
        return obj("name" to (b.s("name") ?: throw ApiError(422, "Не заполнено поле name")),
            *listOf("constructionTypeId", "doubleGlazingId", "sectionId", "colorSolutionId", "fittingColorId", "houseTypeId", "width", "height")
                .map { it to b.needInt(it) }.toTypedArray(),
            *ACCESSORIES.map { it.first to b.needBool(it.first) }.toTypedArray(),
            "sashList" to b["sashList"]!!.jsonArray.map { s -> obj("number" to s.jsonObject.i("number"), "sashTypeId" to s.jsonObject.i("sashTypeId")) })
    }

    private fun saveConstruction(owner: String, old: Saved?, body: JsonObject?): JsonObject {
        val base = baseObject(body)
        resolve(base) ?: throw ApiError(500, "Не удалось сохранить конструкцию: такой конструкции нет в каталоге")
        val s = old?.apply { this.body = base; updatedAt = stamp() } ?: Saved(nextId++, owner, base, stamp(), stamp()).also { saved += it }
        return ok(savedJson(s))
    }

    private fun findSaved(owner: String, id: Int) = saved.firstOrNull { it.id == id && it.owner == owner } ?: throw ApiError(404, "Конструкция не найдена")
    private fun savedJson(s: Saved) = JsonObject(s.body + obj("id" to s.id, "createdAt" to s.createdAt, "updatedAt" to s.updatedAt))

    private fun listSaved(c: Call): JsonObject {
        val me = owner(c)
        val items = saved.filter { s ->
            s.owner == me && c.q("name").let { it == null || s.body.s("name")!!.contains(it, true) } &&
                c.q("constructionTypeId").let { it == null || it == s.body.s("constructionTypeId") }
        }.map { s ->
            val r = resolve(s.body)!!
            obj("id" to s.id, "name" to s.body["name"], "width" to s.body["width"], "height" to s.body["height"],
                "constructionType" to typeJson(r.type), "constructionSectionName" to r.section["name"],
                "sectionColorSolutionName" to r.color["name"], "fittingColorName" to r.fitting["name"],
                "sashList" to r.sashes.mapIndexed { n, t -> obj("number" to n + 1, "sashTypeId" to t, "name" to find("sashTypes", t)!!["name"]) })
        }
        return page(c, items)
    }

    // ---- construction requests and feedback ----

    private fun createRequest(c: Call): JsonObject {
        val userId = c.auth?.let { principal(c, null) }?.takeIf { it.kind == "B2C" }?.id
        val b = c.body
        listOf("name", "phone", "city").forEach { b.need(it) }
        if (b.s("preferredContactType") !in setOf("EMAIL", "PHONE", "ANY")) throw ApiError(422, "Неверный способ связи")
        if (b.s("type") !in TYPE_NAMES) throw ApiError(422, "Неверный тип заявки")
        val constructions = (b!!["userConstructionList"] as? JsonArray).orEmpty().mapIndexed { n, e ->
            val base = baseObject(e as? JsonObject)
            val r = resolve(base) ?: throw ApiError(422, "Конструкции ${n + 1} нет в каталоге")
            obj("id" to n + 1, "name" to base["name"], "width" to base["width"], "height" to base["height"], "constructionType" to typeJson(r.type),
                "doubleGlazingName" to r.glazing["name"], "houseTypeName" to r.house["name"], "sectionName" to r.section["name"],
                "sectionColorSolutionName" to r.color["name"], "sectionFittingColorName" to r.fitting["name"],
                "accessories" to ACCESSORIES.filter { base.needBool(it.first) }.map { it.second })
        }
        val partner = partners.firstOrNull { it.city.equals(b.s("city"), true) } ?: partners.firstOrNull()
        requests += Req(nextId++, userId, partner?.id, b, JsonArray(constructions), stamp())
        return envelope()
    }

    private fun partnerRequest(c: Call, id: Int) = partner(c).id.let { me ->
        requests.firstOrNull { it.id == id && it.partnerId == me } ?: throw ApiError(404, "Заявка не найдена")
    }

    private fun changeStatus(r: Req, body: JsonObject?): JsonObject {
        val status = body.s("status")?.takeIf { it == "PROCESSED" || it == "REJECTED" } ?: throw ApiError(422, "Неверный статус заявки")
        r.status = status
        if (status == "PROCESSED" && r.contract == null) r.contract = "Д-%06d".format(r.id)
        return envelope()
    }

    private fun partnerOrg(r: Req) = partners.firstOrNull { it.id == r.partnerId }?.org

    private fun userListItem(r: Req) = obj("id" to r.id, "city" to r.body["city"], "type" to r.body["type"], "status" to r.status,
        "createdAt" to r.createdAt, "partner" to partnerOrg(r), "typeName" to TYPE_NAMES[r.body.s("type")],
        "statusName" to STATUS_NAMES[r.status], "contractNumber" to r.contract)

    private fun partnerListItem(r: Req) = obj("id" to r.id, "city" to r.body["city"], "type" to r.body["type"], "typeName" to TYPE_NAMES[r.body.s("type")],
        "status" to r.status, "statusName" to STATUS_NAMES[r.status], "createdAt" to r.createdAt)

    private fun requestJson(r: Req, forUser: Boolean) = obj("id" to r.id, "name" to r.body["name"], "phone" to r.body["phone"], "city" to r.body["city"],
        "type" to r.body["type"], "typeName" to TYPE_NAMES[r.body.s("type")], "status" to r.status, "statusName" to STATUS_NAMES[r.status],
        "createdAt" to r.createdAt, "userId" to r.userId.takeIf { forUser }, "email" to r.body["email"], "partner" to partnerOrg(r),
        "comment" to r.body["comment"], "contractNumber" to r.contract, "constructionList" to r.constructions)

    // ---- placeholder files under /static/ ----

    private fun staticFile(path: String): Pair<String, ByteArray> = when (path.substringAfterLast('.')) {
        "png" -> "image/png" to if (path.startsWith("models/")) layer(path) else png(path.hashCode())
        "pdf" -> "application/pdf" to pdf(path.substringAfterLast('/').substringBefore('.'))
        "obj" -> "text/plain; charset=utf-8" to "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nf 1 2 3\nf 1 3 4\n".toByteArray()
        "zip" -> "application/zip" to ByteArrayOutputStream().also { bytes ->
            // The app unpacks a section's model archive and loads the .dae inside it.
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("model.dae")); it.write(DAE.toByteArray()) }
        }.toByteArray()
        else -> throw ApiError(404, "Файл не найден")
    }

    private val DAE = """<?xml version="1.0"?><COLLADA xmlns="http://www.collada.org/2005/11/COLLADASchema" version="1.4.1"/>"""

    /**
     * A layer of an interactive solution's picture, drawn one over the other in the same box: the colour's sash,
     * or the fitting's handle that sits on it; each of one colour picked from the path, the rest transparent.
     */
    private fun layer(path: String) = if ("-fitting-" in path) png(path.hashCode(), 320) { x, y -> x in 232..247 && y in 120..199 }
        else png(path.hashCode(), 320) { x, y -> x in 40..279 && y in 16..303 }

    /** A square PNG (32×32 unless told) of one colour picked from the path, so different images look different; transparent outside [shape]. */
    private fun png(seed: Int, size: Int = 32, shape: (Int, Int) -> Boolean = { _, _ -> true }): ByteArray {
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { z ->
            repeat(size) { y ->
                z.write(0)
                repeat(size) { x -> z.write(byteArrayOf((seed shr 16).toByte(), (seed shr 8).toByte(), seed.toByte(), if (shape(x, y)) -1 else 0)) }
            }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            val typed = type.toByteArray() + body
            data.writeInt(body.size)
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(6).put(0).put(0).put(0).array())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** A one-page PDF that prints the document's name. */
    private fun pdf(title: String): ByteArray {
        val text = "BT /F1 24 Tf 72 760 Td ($title) Tj ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { n, o -> sb.length.also { sb.append("${n + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
        sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.US_ASCII)
    }
}
