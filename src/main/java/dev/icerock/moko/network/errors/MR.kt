/*
 * Declares a catalog of network error message resources as seven containers, one for each resource
 * kind, and only the strings container holds entries. Each string entry wraps one resource id, and
 * values() lists the entries for code that needs to go through all of them.
 */
package dev.icerock.moko.network.errors

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Each nested object is a singleton that implements ResourceContainer, so callers reach an entry
 * as MR.strings.notFoundErrorText and list a whole kind through values().
 */
object MR {
    object assets : ResourceContainer<AssetResource> {
        /**
         * Every container builds its own ResourcePlatformDetails with no arguments.
         */
        override val __platformDetails = ResourcePlatformDetails()
        /**
         * values() returns an empty list on each call, and the same holds for colors, files,
         * fonts, images and plurals, none of which declares any entries.
         */
        override fun values() = emptyList<AssetResource>()
    }

    object colors : ResourceContainer<ColorResource> {
        override val __platformDetails = ResourcePlatformDetails()
        override fun values() = emptyList<ColorResource>()
    }

    object files : ResourceContainer<FileResource> {
        override val __platformDetails = ResourcePlatformDetails()
        override fun values() = emptyList<FileResource>()
    }

    object fonts : ResourceContainer<FontResource> {
        override val __platformDetails = ResourcePlatformDetails()
        override fun values() = emptyList<FontResource>()
    }

    object images : ResourceContainer<ImageResource> {
        override val __platformDetails = ResourcePlatformDetails()
        override fun values() = emptyList<ImageResource>()
    }

    object plurals : ResourceContainer<PluralsResource> {
        override val __platformDetails = ResourcePlatformDetails()
        override fun values() = emptyList<PluralsResource>()
    }

    object strings : ResourceContainer<StringResource> {
        override val __platformDetails = ResourcePlatformDetails()
        /**
         * values() has to name each property below. A string that is added here but left out of
         * this list can still be reached by name, but it is missing when the entries are listed.
         * The list holds 14 entries in declaration order, so index 0 is networkConnectionErrorText
         * and index 13 is cannotLoadFromNetworkText.
         */
        override fun values() = listOf(networkConnectionErrorText, unauthorizedErrorText, notFoundErrorText, accessDeniedErrorText, internalServerErrorText, serializationErrorText, secureConnectionFailedText, serverCertificateHasBadDateText, serverCertificateUntrustedText, serverCertificateHasUnknownRootText, serverCertificateNotYetValidText, clientCertificateRejectedText, clientCertificateRequiredText, cannotLoadFromNetworkText)

        /**
         * Each property here is built once, when strings is first accessed, and holds one
         * resourceId that has the same name as the property.
         */
        val networkConnectionErrorText = StringResource(
            resourceId = R.string.networkConnectionErrorText
        )

        val unauthorizedErrorText = StringResource(
            resourceId = R.string.unauthorizedErrorText
        )

        val notFoundErrorText = StringResource(
            resourceId = R.string.notFoundErrorText
        )

        val accessDeniedErrorText = StringResource(
            resourceId = R.string.accessDeniedErrorText
        )

        val internalServerErrorText = StringResource(
            resourceId = R.string.internalServerErrorText
        )

        val serializationErrorText = StringResource(
            resourceId = R.string.serializationErrorText
        )

        val secureConnectionFailedText = StringResource(
            resourceId = R.string.secureConnectionFailedText
        )

        val serverCertificateHasBadDateText = StringResource(
            resourceId = R.string.serverCertificateHasBadDateText
        )

        val serverCertificateUntrustedText = StringResource(
            resourceId = R.string.serverCertificateUntrustedText
        )

        val serverCertificateHasUnknownRootText = StringResource(
            resourceId = R.string.serverCertificateHasUnknownRootText
        )

        val serverCertificateNotYetValidText = StringResource(
            resourceId = R.string.serverCertificateNotYetValidText
        )

        val clientCertificateRejectedText = StringResource(
            resourceId = R.string.clientCertificateRejectedText
        )

        val clientCertificateRequiredText = StringResource(
            resourceId = R.string.clientCertificateRequiredText
        )

        /**
         * This is the last entry declared, and values() also ends with it, so keep new entries and
         * the list in the same order to keep index positions stable.
         */
        val cannotLoadFromNetworkText = StringResource(
            resourceId = R.string.cannotLoadFromNetworkText
        )
    }
}
