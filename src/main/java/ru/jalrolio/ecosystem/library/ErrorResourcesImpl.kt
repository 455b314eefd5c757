/*
 * Supplies the shared error screens with localized titles, descriptions, images and action labels.
 * Each value is read from the generated MR resources as a StringDesc or ImageResource.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.utils.ErrorResources

/**
 * Every value is built once per instance. StringDesc defers the actual text lookup until it is
 * resolved on the platform.
 */
class ErrorResourcesImpl : ErrorResources {

    override val unknownErrorTitle: StringDesc = MR.strings.common_error_unknown_title.desc()
    override val unknownErrorDescription = MR.strings.common_error_unknown_info.desc()
    override val unknownErrorImage = MR.images.ic_error_unknown

    override val networkErrorTitle: StringDesc = MR.strings.common_error_network_title.desc()
    override val networkErrorDescription = MR.strings.common_error_network_info.desc()
    override val networkErrorImage = MR.images.ic_error_network

    override val serverErrorTitle: StringDesc = MR.strings.common_error_server_title.desc()
    /**
     * The server error reuses the network description string.
     */
    override val serverErrorDescription = MR.strings.common_error_network_info.desc()
    override val serverErrorImage = MR.images.ic_error_server

    override val serverUserNotFoundTitle: StringDesc = MR.strings.common_error_server_user_not_found_title.desc()
    override val serverUserNotFoundInfo = MR.strings.common_error_server_user_not_found_info.desc()
    /**
     * User-not-found, feedback and request failures reuse the unknown-error image rather than one
     * of their own.
     */
    override val serverUserNotFoundImage = MR.images.ic_error_unknown
    override val serverUserNotFoundRecoveryPasswordInfo = MR.strings.common_error_recovery_password_user_not_found.desc()

    /**
     * Feedback failures and request failures share the same title and subtitle strings.
     */
    override val serverSentFeedbackFailedTitle = MR.strings.common_error_request_fail_title.desc()
    override val serverSentFeedbackFailedInfo = MR.strings.common_error_request_fail_subtitle.desc()
    override val serverSentFeedbackFailedImage = MR.images.ic_error_unknown

    override val serverSentRequestFailedTitle: StringDesc = MR.strings.common_error_request_fail_title.desc()
    override val serverSentRequestFailedInfo: StringDesc = MR.strings.common_error_request_fail_subtitle.desc()
    override val serverSentRequestFailedImage: ImageResource = MR.images.ic_error_unknown

    /**
     * Account creation and password change supply text only, with no image here.
     */
    override val serverAccountCreateFailedTitle: StringDesc = MR.strings.common_error_create_account_failed_title.desc()
    override val serverAccountCreateFailedInfo: StringDesc = MR.strings.common_error_create_account_failed_info.desc()

    override val serverChangePasswordFailedTitle: StringDesc = MR.strings.validation_dataNotEcual.desc()
    override val serverChangePasswordFailedInfo: StringDesc = MR.strings.validation_dataTryAgain.desc()

    /**
     * Button labels for the actions offered alongside an error.
     */
    override val actionReloadTitle: StringDesc = MR.strings.common_error_action_reload_title.desc()
    override val actionGoodTitle: StringDesc = MR.strings.common_error_action_good_title.desc()
    override val actionOkTryTitle: StringDesc = MR.strings.common_error_action_ok_try.desc()

    /**
     * Message about a saved draft, kept with the error strings.
     */
    override val savedDraftInfo: StringDesc = MR.strings.common_error_saved_draft_info.desc()
}
