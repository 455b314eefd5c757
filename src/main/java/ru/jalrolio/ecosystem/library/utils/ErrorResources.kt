/*
 * Declares the images and localized strings that error screens need, grouped by failure case:
 * network, unknown and server errors, failed account creation, failed password change, failed
 * feedback, failed call requests and a user that was not found. Action button labels and a
 * draft-saved message sit beside them. Implementations supply the concrete resources, so shared
 * code can refer to them without knowing the platform's resource files.
 */
package ru.jalrolio.ecosystem.library.utils

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.StringDesc

interface ErrorResources {
    val networkErrorImage: ImageResource
    val networkErrorTitle: StringDesc
    val networkErrorDescription: StringDesc

    val unknownErrorImage: ImageResource
    val unknownErrorTitle: StringDesc
    val unknownErrorDescription: StringDesc

    val serverErrorImage: ImageResource
    val serverErrorTitle: StringDesc
    val serverErrorDescription: StringDesc

    val serverAccountCreateFailedTitle: StringDesc
    val serverAccountCreateFailedInfo: StringDesc

    val serverChangePasswordFailedTitle: StringDesc
    val serverChangePasswordFailedInfo: StringDesc


    /**
     * A message about a saved draft rather than a failure, so it has no title or image.
     */
    val savedDraftInfo: StringDesc


    val serverSentFeedbackFailedInfo: StringDesc
    val serverSentFeedbackFailedTitle: StringDesc
    val serverSentFeedbackFailedImage: ImageResource


    val serverSentRequestFailedInfo: StringDesc
    val serverSentRequestFailedTitle: StringDesc
    val serverSentRequestFailedImage: ImageResource


    val serverUserNotFoundInfo: StringDesc
    val serverUserNotFoundImage: ImageResource
    val serverUserNotFoundTitle: StringDesc
    val serverUserNotFoundRecoveryPasswordInfo: StringDesc



    /**
     * Button labels, shared by all error cases rather than tied to any one of them.
     */
    val actionReloadTitle: StringDesc
    val actionGoodTitle: StringDesc
    val actionOkTryTitle: StringDesc
}
