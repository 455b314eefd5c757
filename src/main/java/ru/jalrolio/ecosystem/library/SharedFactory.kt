/*
 * Builds and holds the library's shared object graph: one key-value store, JSON setup, HTTP
 * client, local database, API clients, domain repositories and the per-feature factories that
 * screens draw from. Nearly every member is a lazy property, so it is created once on first access
 * and then shared. Feature factories pull in repositories, which pull in API clients built from
 * the base URL and this factory. The database and the B2B flow are created eagerly in the
 * constructor, which also brings the key-value store into being. The init block then installs
 * logging and registers global exception-to-text mappers.
 */
package ru.jalrolio.ecosystem.library

import com.russhwolf.settings.ObservableSettings
import dev.icerock.moko.crashreporting.crashlytics.CrashlyticsLogger
import dev.icerock.moko.crashreporting.napier.CrashReportingAntilog
import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.network.createHttpClientEngine
import dev.icerock.moko.network.errors.NetworkErrorsTexts
import dev.icerock.moko.network.errors.registerAllNetworkMappers
import dev.icerock.moko.network.exceptions.ErrorException
import dev.icerock.moko.network.exceptions.ValidationException
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.library.database.ConstructionDraft
import ru.jalrolio.ecosystem.library.database.Database
import ru.jalrolio.ecosystem.library.adapters.StringListAdapter
import ru.jalrolio.ecosystem.library.factories.createAccessoriesFactory
import ru.jalrolio.ecosystem.library.factories.createApplicationsFactory
import ru.jalrolio.ecosystem.library.factories.createAuthFactory
import ru.jalrolio.ecosystem.library.factories.createCalculatorFactory
import ru.jalrolio.ecosystem.library.factories.createCatalogFactory
import ru.jalrolio.ecosystem.library.factories.createCompareFactory
import ru.jalrolio.ecosystem.library.factories.createMainFactory
import ru.jalrolio.ecosystem.library.factories.createProfileFactory
import ru.jalrolio.ecosystem.library.factories.createSectionsFactory
import ru.jalrolio.ecosystem.library.factories.createSolutionsFactory
import ru.jalrolio.ecosystem.library.factories.createSplashFactory
import ru.jalrolio.ecosystem.library.factories.createSupportFactory
import ru.jalrolio.ecosystem.library.repositories.ApplicationsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ConstructionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.DealersDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SectionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SolutionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SupportDomainRepository

class SharedFactory @JvmOverloads constructor(
    settings: ObservableSettings,
    antilog: Antilog?,
    baseUrl: String,
    driverFactory: DriverFactory,
    httpClientEngine: HttpClientEngine? = null,
) {

    /**
     * Lazy, but the isB2BUserFlow initializer reads it during construction, so it already exists
     * once the constructor returns. The same instance is shared by the HTTP client config, the
     * auth and profile repositories and StartRouter.
     */
    private val keyValueStorage by lazy {
        createKeyValueStorage(settings = settings)
    }
    /**
     * Internal, so it can be reached from within the module. The HTTP client config is built from
     * this same instance.
     */
    internal val json by lazy {
        createJson()
    }
    /**
     * Built on first access. An injected engine takes precedence over the default engine. The
     * config block receives the json instance, the key-value store and this factory itself.
     */
    val httpClient by lazy {
        HttpClient(
            engine = httpClientEngine ?: createHttpClientEngine(),
            block = createHttpClientConfig(
                json = json,
                keyValueStorage = keyValueStorage,
                factory = this,
            )
        )
    }
    /**
     * Not lazy, so driverFactory.createDriver() runs as soon as SharedFactory is constructed,
     * before the init block. Both list columns of ConstructionDraft convert through
     * StringListAdapter.
     */
    private val database = Database(
        driver = driverFactory.createDriver(),
        ConstructionDraftAdapter = ConstructionDraft.Adapter(
            sashIdsAdapter = StringListAdapter(),
            sashesNamesAdapter = StringListAdapter()
        )
    )

    /**
     * Each API client is created from baseUrl plus this factory, and only when something first
     * reads it. Kotlin's lazy synchronizes its first initialization by default, so concurrent
     * first reads still yield one instance.
     */
    private val authApi by lazy {
        createAuthApi(baseUrl, this)
    }
    private val partnerAuthApi by lazy {
        createPartnerAuthApi(baseUrl, this)
    }
    private val userConstructionRequestApi by lazy {
        createUserConstructionRequestApi(baseUrl, this)
    }
    private val solutionsApi by lazy {
        createSolutionsApi(baseUrl, this)
    }
    private val solutionCategoriesApi by lazy {
        createSolutionCategoriesApi(baseUrl, this)
    }
    private val sectionsApi by lazy {
        createSectionsApi(baseUrl, this)
    }
    private val systemApi by lazy {
        createSystemApi(baseUrl, this)
    }
    private val faqApi by lazy {
        createFaqApi(baseUrl, this)
    }
    private val userApi by lazy {
        createUserApi(baseUrl, this)
    }
    private val constructionApi by lazy {
        createConstructionApi(baseUrl, this)
    }
    private val userConstructionApi by lazy {
        createUserConstructionApi(baseUrl, this)
    }
    private val partnerConstructionRequestApi by lazy {
        createPartnerConstructionRequestApi(baseUrl, this)
    }
    /**
     * Internal and shared. ApplicationsDomainRepository, MenuDomainRepository,
     * DealersDomainRepository and most feature factories receive this one instance.
     */
    internal val authRepository by lazy {
        AuthDomainRepository(
            keyValueStorage,
            authApi,
            systemApi,
            partnerAuthApi,
            userApi,
        )
    }
    private val solutionsRepository by lazy {
        SolutionsDomainRepository(
            solutionCategoriesApi,
            solutionsApi,
        )
    }
    private val sectionsRepository by lazy {
        SectionsDomainRepository(
            sectionsApi,
        )
    }
    private val profileRepository by lazy {
        ProfileDomainRepository(
            userApi,
            partnerAuthApi,
            systemApi,
            keyValueStorage,
        )
    }
    private val applicationsRepository by lazy {
        ApplicationsDomainRepository(
            authRepository,
            userConstructionRequestApi,
            partnerConstructionRequestApi,
        )
    }
    private val supportRepository by lazy {
        SupportDomainRepository(
            systemApi,
            faqApi,
            userConstructionRequestApi,
        )
    }
    /**
     * This is the only repository given the local database, alongside the two construction APIs.
     */
    private val constructionsRepository by lazy {
        ConstructionsDomainRepository(
            database = database,
            constructionApi = constructionApi,
            userConstructionApi = userConstructionApi,
        )
    }
    /**
     * Depends on four other repositories. The first read here also builds any of them not yet
     * created.
     */
    private val menuRepository by lazy {
        MenuDomainRepository(
            solutionsRepository = solutionsRepository,
            sectionsRepository = sectionsRepository,
            constructionsRepository = constructionsRepository,
            authRepository = authRepository,
        )
    }
    /**
     * Sits at the top of the repository graph and is read only by profileFactory.
     */
    private val dealersRepository by lazy {
        DealersDomainRepository(
            systemApi = systemApi,
            supportRepository = supportRepository,
            profileRepository = profileRepository,
            menuRepository = menuRepository,
            authRepository = authRepository,
        )
    }
    /**
     * One handler instance goes to every feature factory that takes one.
     */
    private val exceptionHandler by lazy {
        createExceptionHandler()
    }

    val authFactory by lazy {
        createAuthFactory(
            authRepository = authRepository,
            menuRepository = menuRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val splashFactory by lazy {
        createSplashFactory(authRepository)
    }
    val catalogFactory by lazy {
        createCatalogFactory(
            supportRepository = supportRepository,
            authRepository = authRepository,
            profileRepository = profileRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val solutionsFactory by lazy {
        createSolutionsFactory(
            solutionsRepository = solutionsRepository,
            menuRepository = menuRepository,
            authRepository = authRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    /**
     * Internal, unlike the other feature factories, so it is not part of the public surface.
     */
    internal val sectionsFactory by lazy {
        createSectionsFactory(
            sectionsRepository = sectionsRepository,
            menuRepository = menuRepository,
            authRepository = authRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val accessoriesFactory by lazy {
        createAccessoriesFactory(
            menuRepository = menuRepository,
        )
    }
    /**
     * constructionsRepository is passed positionally as the first argument, ahead of the named
     * ones.
     */
    val calculatorFactory by lazy {
        createCalculatorFactory(
            constructionsRepository,
            menuRepository = menuRepository,
            authRepository = authRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val applicationsFactory by lazy {
        createApplicationsFactory(
            authRepository = authRepository,
            applicationsRepository = applicationsRepository,
            supportDomainRepository = supportRepository,
            profileRepository = profileRepository,
            constructionsRepository = constructionsRepository,
            menuRepository = menuRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val profileFactory by lazy {
        createProfileFactory(
            profileRepository = profileRepository,
            authRepository = authRepository,
            applicationsRepository = applicationsRepository,
            dealersRepository = dealersRepository,
            exceptionHandler = exceptionHandler,
            menuRepository = menuRepository,
        )
    }
    val supportFactory by lazy {
        createSupportFactory(
            supportRepository = supportRepository,
            authRepository = authRepository,
            profileRepository = profileRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val compareFactory by lazy {
        createCompareFactory(
            sectionsRepository = sectionsRepository,
            solutionsRepository = solutionsRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    val mainFactory by lazy {
        createMainFactory(
            supportRepository = supportRepository,
            authRepository = authRepository,
            profileRepository = profileRepository,
            exceptionHandler = exceptionHandler,
        )
    }
    /**
     * Read once during construction, and isB2BUserFlow() hands out this same Flow every time.
     * Property initializers run in declaration order, so the database is created first, then this
     * value, and only then init.
     */
    private val isB2BUserFlow = keyValueStorage.isB2BUserFlow

    /**
     * Runs after every non-lazy property initializer above.
     */
    init {
        // The caller's antilog is installed only when one is given. The crash-reporting antilog on
        // the next step is installed regardless.
        if (antilog != null) {
            Napier.base(antilog)
        }
        Napier.base(CrashReportingAntilog(CrashlyticsLogger()))

        // ExceptionMappersStorage is global, so every SharedFactory construction repeats these
        // registrations. Beyond the stock network mappers, both exception types map to the
        // common_error_exception string with one format argument. For ErrorException that argument
        // is the error's message. For ValidationException it is the exception message followed by
        // each field's messages, all joined by newlines. For example, message "Invalid" with field
        // messages [a, b] and [c] yields the four lines Invalid, a, b, c.
        ExceptionMappersStorage
            .registerAllNetworkMappers(NetworkErrorsTexts())
            .register(
                StringDesc::class,
                ErrorException::class
            ) { exception ->
                StringDesc.ResourceFormatted(
                    MR.strings.common_error_exception,
                    listOf(
                        exception.error.message
                    ),
                )
            }
            .register(
                StringDesc::class,
                ValidationException::class
            ) { exception ->
                StringDesc.ResourceFormatted(
                    MR.strings.common_error_exception,
                    listOf(
                        exception.message + "\n" + exception.fieldsErrorMessages.joinToString("\n") { messageException ->
                            messageException.messages.joinToString("\n")
                        },
                    ),
                )
            }
    }

    /**
     * Returns the Flow captured at construction, not a fresh read from storage.
     */
    fun isB2BUserFlow(): Flow<Boolean> {
        return isB2BUserFlow
    }

    /**
     * Creates a new StartRouter on each call, and all of them share the one key-value store.
     */
    fun createStartRouter() = StartRouter(keyValueStorage)

    /**
     * Reads the stored flag at call time, unlike isB2BUserFlow().
     */
    fun isB2BUser() = keyValueStorage.isB2BUser

    /**
     * Requires both a stored access token and the B2B flag off. A token with the flag false gives
     * true. No token gives false whatever the flag. A token with the flag true gives false.
     */
    fun isB2CUser() = keyValueStorage.accessToken != null && !keyValueStorage.isB2BUser
}
