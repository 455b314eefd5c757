package ru.jalrolio.ecosystem.app.feature.navigation

/**
 * Роуты экранов: имя объекта экрана, обязательные параметры через "/", необязательные как query.
 * Например, "CreateApplicationScreen?selectedId={selectedId}" и "CreateApplicationScreen?selectedId=5".
 */
fun Screen.defaultScreenName(): String = this::class.simpleName!!

@JvmName("defaultScreenNameOf")
fun defaultScreenName(screen: Screen): String = screen.defaultScreenName()

/** Шаблон роута с обязательными параметрами: "Screen/{a}/{b}". */
fun Screen.defaultScreenNameWithParams(vararg names: String): String =
    routeOf(defaultScreenName(), names.map { "{$it}" }, emptyList())

@JvmName("defaultScreenNameWithParamsOf")
fun defaultScreenNameWithParams(screen: Screen, vararg names: String): String =
    screen.defaultScreenNameWithParams(*names)

/** Роут с подставленными обязательными параметрами: "Screen/1/2". */
fun Screen.screenNameWithParams(vararg params: Any?): String =
    routeOf(defaultScreenName(), params.map { it.toString() }, emptyList())

/** Роут экрана [kClass]; получатель не важен, форма для вызова изнутри другого экрана. */
@JvmName("screenNameWithParamsOf")
fun Screen.screenNameWithParams(kClass: Screen, vararg params: Any?): String =
    kClass.screenNameWithParams(*params)

/** Шаблон роута с необязательными параметрами: "Screen/{r}?o={o}". */
fun Screen.defaultScreenNameWithOptionalParams(
    required: List<String>,
    optional: List<String>,
): String = routeOf(defaultScreenName(), required.map { "{$it}" }, optional.map { it to "{$it}" })

fun Screen.defaultScreenNameWithOptionalParams(optional: List<String>): String =
    defaultScreenNameWithOptionalParams(emptyList(), optional)

/** Роут с подставленными параметрами; необязательный параметр со значением null пропускается. */
fun Screen.screenNameWithOptionalParams(
    required: List<Any>,
    optional: List<Pair<String, Any?>>,
): String = routeOf(
    defaultScreenName(),
    required.map { it.toString() },
    optional.filter { it.second != null }.map { it.first to it.second.toString() }
)

fun Screen.screenNameWithOptionalParams(optional: List<Pair<String, Any?>>): String =
    screenNameWithOptionalParams(emptyList(), optional)

private fun routeOf(base: String, required: List<String>, optional: List<Pair<String, String>>): String =
    (listOf(base) + required).joinToString("/") +
        if (optional.isEmpty()) "" else optional.joinToString("&", prefix = "?") { "${it.first}=${it.second}" }
