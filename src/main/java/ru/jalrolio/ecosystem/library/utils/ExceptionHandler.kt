/*
 * Turns exceptions from network requests into ErrorState values for display, taking titles, texts,
 * images and button labels from ErrorResources. handle runs checkException, a when chain that
 * first matches an HTTP status together with the URL's final path segments, then any 5xx status,
 * then connection-type failures, and finally falls back to errorMapper for the title. Because the
 * chain stops at the first match, an endpoint-specific case shadows the general server and network
 * cases below it. handleSaveConstruction puts a draft-saved case in front of that chain. The
 * public predicates let callers test for password-related responses themselves before or instead
 * of calling handle.
 */
package ru.jalrolio.ecosystem.library.utils

import dev.icerock.moko.network.exceptions.ResponseException
import dev.icerock.moko.network.isNetworkConnectionError
import dev.icerock.moko.resources.desc.StringDesc
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url

/**
 * Обработчик исключений, возвращающий состояния ошибок для отображения.
 *
 * В нем сосредоточена логика определения типов ошибок в запросах, и связанная с ней логика
 * обработки таких исключений.
 */
class ExceptionHandler(
    private val resources: ErrorResources,
    private val errorMapper: (Throwable) -> StringDesc,
) {

    /**
     * Status constants and the message text used by the password predicates and the SSL check; the
     * range drives the 5xx test in isServerException.
     */
    private companion object {
        val serverErrorCodeRange = 500..599

        @Deprecated("После удаления старых экранов этот код будет удален")
        const val STATUS_404 = 404

        @Deprecated("После удаления старых экранов этот код будет удален")
        const val STATUS_422 = 422

        @Deprecated("После переделки всех сообщений этот код будет удален")
        const val STATUS_500 = 500

        @Deprecated("После удаления старых экранов этот код будет удален")
        const val STATUS_525 = 525

        @Deprecated("После удаления старых экранов этот код будет удален")
        const val OUTDATE_RECOVERY_LINK = "Ссылка на восстановление пароля устарела. Пожалуйста, отправьте запрос повторно"
    }

    /**
     * The default onReload does nothing, so the reload action of the returned state has no effect
     * unless a callback is passed.
     */
    fun handle(exception: Exception, onReload: () -> Unit = {}) = checkException(exception, onReload)

    /**
     * True only for a 422 response whose responseMessage contains the wrong-old-password text; any
     * other exception type yields false.
     */
    fun isServerExceptionWrongOldPassword(exception: Exception): Boolean {
        return if (exception is ResponseException) {
            exception.response.status.value == STATUS_422 && exception.responseMessage.contains("Неверный старый пароль")
        } else {
            false
        }
    }

    /**
     * Matches on status and the final URL path segment only, so any 422 from a URL ending in
     * change-password counts, whatever the message says.
     */
    fun isServerExceptionChangePasswordFailed(exception: Exception): Boolean {
        if (exception is ResponseException) {
            if (exception.response.status.value == HttpStatusCode.UnprocessableEntity.value) {
                if (exception.response.request.url.getLastPath() == "change-password") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A 404 on restore-by-email is not matched here; checkException handles it through
     * isUserNotFoundRecoveryPassword.
     */
    fun isServerExceptionRestorePasswordFailed(exception: Exception): Boolean {
        if (exception is ResponseException) {
            if (exception.response.status.value == HttpStatusCode.UnprocessableEntity.value) {
                if (exception.response.request.url.getLastPath() == "restore-by-email") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares by substring against OUTDATE_RECOVERY_LINK, so it matches only while the server
     * returns that exact text with status 422.
     */
    fun isOutdatedPasswordRecoveryLinkException(exception: Exception): Boolean {
        return if (exception is ResponseException) {
            exception.response.status.value == STATUS_422 && exception.responseMessage.contains(
                OUTDATE_RECOVERY_LINK
            )
        } else {
            false
        }
    }

    /**
     * Narrower than isNoInternetException: timeouts, host resolution, SSL and message-code cases
     * are not included.
     */
    fun isNetworkError(exception: Exception): Boolean {
        return exception.isNetworkConnectionError() || exception.isSocketException()
    }
    
    /**
     * The same state as the no-internet branch of checkException, built without needing an
     * exception.
     */
    fun networkErrorState(onReload: () -> Unit = {}): ErrorState {
        return ErrorState(
            title = resources.networkErrorTitle,
            description = resources.networkErrorDescription,
            image = resources.networkErrorImage,
            onReload = onReload,
            actionTitle = resources.actionReloadTitle,
            isRefreshNeeded = true
        )
    }

    /**
    Ошибка сети при сохранении конструкции показывает сообщение о сохраненном черновике,
    остальные ошибки обрабатываются как обычно
     */
    fun handleSaveConstruction(exception: Exception, onReload: () -> Unit = {}): ErrorState {
        // Both conditions must hold: a connection-type failure whose message mentions the
        // construction save path. A server 500 on that path is not matched here and falls through
        // to handle.
        return if (
            (exception.isNetworkConnectionError() || exception.isSocketException()) &&
            exception.message?.contains("v1/user/construction") == true
        ) {
            // The passed onReload is ignored: this state gets an empty callback and no
            // isRefreshNeeded flag.
            ErrorState(
                title = resources.networkErrorTitle,
                description = resources.savedDraftInfo,
                image = resources.networkErrorImage,
                onReload = {},
                actionTitle = resources.actionGoodTitle
            )
        } else {
            handle(exception, onReload)
        }
    }

    /**
     * Branch order matters. For example, a 500 from a URL ending in feedback gives the
     * feedback-failed state, while a 503 from the same URL fails that check and reaches the
     * generic isServerException branch.
     */
    private fun checkException(exception: Exception, onReload: () -> Unit): ErrorState {
        return when {
            // For example, a 404 or 422 whose URL ends in signin lands here.
            exception.isServerExceptionUserNotFound() -> {
                ErrorState(
                    title = resources.serverUserNotFoundTitle,
                    description = resources.serverUserNotFoundInfo,
                    image = resources.serverUserNotFoundImage,
                    onReload = onReload,
                    actionTitle = resources.actionOkTryTitle
                )
            }
            exception.isServerExceptionAccountCreateFailed() -> {
                ErrorState(
                    title = resources.serverAccountCreateFailedTitle,
                    description = resources.serverAccountCreateFailedInfo,
                    image = resources.unknownErrorImage,
                    onReload = onReload,
                    actionTitle = resources.actionOkTryTitle
                )
            }
            // Unlike the generic server branch below, this state does not set isRefreshNeeded.
            exception.isServerExceptionSaveConstructionStatus500() -> {
                ErrorState(
                    title = resources.serverErrorTitle,
                    description = resources.serverErrorDescription,
                    image = resources.serverErrorImage,
                    onReload = onReload,
                    actionTitle = resources.actionReloadTitle
                )
            }
            exception.isServerExceptionSentFeedbackFailed() -> {
                ErrorState(
                    title = resources.serverSentFeedbackFailedTitle,
                    description = resources.serverSentFeedbackFailedInfo,
                    image = resources.serverSentFeedbackFailedImage,
                    onReload = onReload,
                    actionTitle = resources.actionOkTryTitle
                )
            }
            exception.isServerExceptionSentRequestFailed() -> {
                ErrorState(
                    title = resources.serverSentRequestFailedTitle,
                    description = resources.serverSentRequestFailedInfo,
                    image = resources.serverSentRequestFailedImage,
                    onReload = onReload,
                    actionTitle = resources.actionOkTryTitle
                )
            }
            // A 422 on restore-by-email is not caught anywhere in this chain and ends in the
            // fallback, unless the caller checks isServerExceptionRestorePasswordFailed first.
            exception.isUserNotFoundRecoveryPassword() -> {
                ErrorState(
                    title = resources.serverUserNotFoundTitle,
                    description = resources.serverUserNotFoundRecoveryPasswordInfo,
                    image = resources.serverUserNotFoundImage,
                    onReload = onReload,
                    actionTitle = resources.actionGoodTitle
                )
            }
            // Any status from 500 to 599 not claimed above, for example a 503 from any URL.
            exception.isServerException() -> {
                ErrorState(
                    title = resources.serverErrorTitle,
                    description = resources.serverErrorDescription,
                    image = resources.serverErrorImage,
                    onReload = onReload,
                    actionTitle = resources.actionReloadTitle,
                    isRefreshNeeded = true
                )
            }
            // Reached only when none of the response-based checks above matched.
            exception.isNoInternetException() -> {
                ErrorState(
                    title = resources.networkErrorTitle,
                    description = resources.networkErrorDescription,
                    image = resources.networkErrorImage,
                    onReload = onReload,
                    actionTitle = resources.actionReloadTitle,
                    isRefreshNeeded = true
                )
            }
            else -> {
                // Fallback: errorMapper supplies the title from the exception itself, while the
                // description and image are the generic unknown-error ones.
                ErrorState(
                    title = errorMapper.invoke(exception),
                    description = resources.unknownErrorDescription,
                    image = resources.unknownErrorImage,
                    onReload = onReload,
                    actionTitle = resources.actionReloadTitle,
                    isRefreshNeeded = true
                )
            }
        }
    }

    // Ошибки соединения, таймауты, ошибки разрешения домена и SSL считаются отсутствием интернета
    private fun Exception.isNoInternetException() =
        when {
            isNetworkConnectionError() -> true
            isSocketException() -> true
            this is ConnectTimeoutException -> true
            this is SocketTimeoutException -> true
            isNotHostError() -> true
            isSslCertificateError() -> true
            // Besides the typed checks, the raw message text is scanned for these code markers, so
            // any exception whose message carries one is treated as a connection failure.
            message?.contains("Code=-1009") == true -> true
            message?.contains("Code=-1200") == true -> true
            else -> false
        }

    //Проверяем коды ошибок 500-599
    private fun Exception.isServerException() =
        this is ResponseException && (serverErrorCodeRange.first <= response.status.value  && response.status.value <= serverErrorCodeRange.last)

    /**
     * The endpoint is identified solely by the last path segment; query parameters are not part of
     * pathSegments and do not affect the match.
     */
    private fun Exception.isServerExceptionUserNotFound(): Boolean {
        if (this is ResponseException) {
            if (response.status.value == HttpStatusCode.NotFound.value || response.status.value == HttpStatusCode.UnprocessableEntity.value) {
                if (response.request.url.getLastPath() == "signin") {
                    return true
                }
            }
        }
        return false
    }

    private fun Exception.isServerExceptionAccountCreateFailed(): Boolean {
        if (this is ResponseException) {
            if (response.status.value == HttpStatusCode.UnprocessableEntity.value) {
                if (response.request.url.getLastPath() == "signup") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches a 500 when construction is either the last segment or the one before it, so both
     * .../construction and .../construction/42 qualify.
     */
    private fun Exception.isServerExceptionSaveConstructionStatus500() =
        try {
            // A non-ResponseException makes this cast throw ClassCastException, and the catch
            // below turns that into false.
            this as ResponseException
            val url = response.request.url
            response.status.value == HttpStatusCode.InternalServerError.value &&
                (url.getLastPath() == "construction" || url.getPenultimatePath() == "construction")
        } catch (ex: Exception) {
            false
        }

    /**
     * Accepts a 422 or 500 on a URL ending in feedback; other codes from that URL fall through to
     * the later branches.
     */
    private fun Exception.isServerExceptionSentFeedbackFailed() =
        try {
            this as ResponseException
            val code = response.status.value
            val url = response.request.url
            (code == HttpStatusCode.UnprocessableEntity.value ||
                    code == HttpStatusCode.InternalServerError.value) &&
                    url.getLastPath() == "feedback"
        } catch (ex: Exception) {
            false
        }

    /**
     * Same shape as the feedback check, for a URL whose last segment is request.
     */
    private fun Exception.isServerExceptionSentRequestFailed() =
        try {
            this as ResponseException
            val code = response.status.value
            val url = response.request.url
            (code == HttpStatusCode.UnprocessableEntity.value ||
                    code == HttpStatusCode.InternalServerError.value) &&
                    url.getLastPath() == "request"
        } catch (ex: Exception) {
            false
        }

    private fun Exception.isUserNotFoundRecoveryPassword(): Boolean {
        if (this is ResponseException) {
            if (response.status.value == HttpStatusCode.NotFound.value) {
                if (response.request.url.getLastPath() == "restore-by-email") {
                    return true
                }
            }
        }
        return false
    }

    // ошибка разрешения домена
    private fun Exception.isNotHostError() =
        message.orEmpty().contains("Unable to resolve host", ignoreCase = true)

    // ошибка SSL сертификата на стороне домена
    private fun Exception.isSslCertificateError() =
        (this is ResponseException && response.status.value == STATUS_525)

    /**
     * Returns the final path segment, for example restore-by-email for a URL ending in
     * /auth/restore-by-email.
     */
    private fun Url.getLastPath() = pathSegments.last()

    /**
     * Returns the second-to-last segment, for example construction for the segments user,
     * construction, 42.
     */
    private fun Url.getPenultimatePath() = pathSegments[pathSegments.size - 2]
}
