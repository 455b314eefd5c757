/*
 * Exposes this module's Android drawables, plurals and strings to shared Kotlin code as typed
 * moko-resources handles, grouped into three nested containers. Each resource property wraps one
 * integer id from this package's R class, and each container's values() returns those same handles
 * as a list, so a caller can either name one resource or walk a whole group. Nothing here loads an
 * image or reads text; that happens wherever a handle is later resolved against an Android
 * context. A nested object is set up on first use of one of its members, and its handles stay the
 * same for the life of the process.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

/**
 * Holds no resource handles directly, only a private field and the three containers. In Kotlin
 * each nested object is a separate singleton with its own initializer, so touching MR.strings
 * builds the string handles without building the image or plural handles.
 */
object MR {

    private val contentHash: String = "3b7c39808e5ec7380e8a43c5a3178a48"

    /**
     * Implementing ResourceContainer lets one piece of generic code accept this container, plurals
     * or strings through the same interface, with the element type fixed to ImageResource so
     * values() can only hand back image handles.
     */
    object images : ResourceContainer<dev.icerock.moko.resources.ImageResource> {
        /**
         * Required by ResourceContainer; each of the three containers creates its own instance
         * with no arguments, so nothing platform-specific is passed in from this file.
         */
        override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

        /**
         * values() is a function with an expression body, so every call builds a fresh list from
         * the properties below rather than sharing one stored list, and because it runs only when
         * called, those properties are already assigned when it reads them. Its order matches the
         * declaration order, so index 0 is empty_state_illustration and index 9 is
         * contact_khabarovsk. A property missing from this list still works when named directly
         * but is invisible to any code that iterates the container.
         */
        override fun values() = listOf<dev.icerock.moko.resources.ImageResource>(empty_state_illustration, reaquest_success, support_illustration, ic_error_network, ic_error_server, ic_error_unknown, stub_illustration, contact_moscow, contact_novosibirsk, contact_khabarovsk)

        /**
         * R is not imported, so it resolves to the R class of this same package. The module's
         * Android resource namespace must stay ru.jalrolio.ecosystem.library, or every R reference in
         * this file stops compiling.
         */
        val empty_state_illustration: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.empty_state_illustration)
        /**
         * The property name repeats the drawable's resource name exactly, spelling included;
         * renaming the drawable file renames the R.drawable field, and this line then fails to
         * compile until both sides are changed together.
         */
        val reaquest_success: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.reaquest_success)
        /**
         * Like every entry here, this only captures an integer id from R, so a deleted or renamed
         * drawable shows up as a build error on this line rather than as a missing image at
         * runtime.
         */
        val support_illustration: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.support_illustration)
        /**
         * The three ic_error_ images follow the same network, server and unknown split as the
         * common_error_ strings further down, but nothing in this file ties an icon to a message;
         * any pairing is made by the code that uses them.
         */
        val ic_error_network: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.ic_error_network)
        val ic_error_server: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.ic_error_server)
        val ic_error_unknown: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.ic_error_unknown)
        /**
         * R ids are assigned per build, so these handles belong in memory only; storing the
         * wrapped integer on disk and reading it back after the app is rebuilt could point at a
         * different drawable.
         */
        val stub_illustration: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.stub_illustration)
        /**
         * contact_moscow, contact_novosibirsk and contact_khabarovsk share their city part with
         * the contacts_<city>_ string groups, but the containers offer no map from a city to its
         * handles; a caller that wants both an image and text for one city must pick each handle
         * itself.
         */
        val contact_moscow: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.contact_moscow)
        val contact_novosibirsk: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.contact_novosibirsk)
        /**
         * Last image declared and last in values(); a new drawable handle added after it must also
         * be appended there to be reachable through iteration.
         */
        val contact_khabarovsk: dev.icerock.moko.resources.ImageResource =
            dev.icerock.moko.resources.ImageResource(R.drawable.contact_khabarovsk)
    }

    /**
     * Plural handles differ from string handles in that resolving them needs a quantity, and on
     * Android the form is chosen by the plural rules of the current locale, not by the number
     * alone; in a locale with one, few and many forms, quantities 1, 3 and 5 pick three different
     * texts from the same resource.
     */
    object plurals : ResourceContainer<dev.icerock.moko.resources.PluralsResource> {
        override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

        /**
         * Both plural properties appear here in declaration order, so the list always has two
         * elements, section_example_photoCount then section_foldCount.
         */
        override fun values() = listOf<dev.icerock.moko.resources.PluralsResource>(section_example_photoCount, section_foldCount)

        /**
         * Wraps an R.plurals id, not an R.string id; the separate container and element type keep
         * a plural id from being handed to code that formats plain strings.
         */
        val section_example_photoCount: dev.icerock.moko.resources.PluralsResource =
            dev.icerock.moko.resources.PluralsResource(R.plurals.section_example_photoCount)
        /**
         * section_foldCount matches characteristics_fold among the strings in name only; the two
         * are separate resources, and changing the wording of one leaves the other untouched.
         */
        val section_foldCount: dev.icerock.moko.resources.PluralsResource =
            dev.icerock.moko.resources.PluralsResource(R.plurals.section_foldCount)
    }

    /**
     * The largest container, holding 160 StringResource handles; every one of them is listed in
     * values() exactly once, though not in quite the same order as declared.
     */
    object strings : ResourceContainer<dev.icerock.moko.resources.StringResource> {
        override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

        /**
         * The list follows declaration order except for common_error_exception, which is declared
         * between common_error_create_account_failed_title and
         * common_error_create_account_failed_info but listed after
         * common_error_request_fail_subtitle, so it sits at index 20 instead of index 10. Code
         * that relies on positions in this list rather than on the handles themselves must allow
         * for that. A string added below is only reachable through iteration once it is also added
         * to this list.
         */
        override fun values() = listOf<dev.icerock.moko.resources.StringResource>(common_error_unknown_title, common_error_unknown_info, common_error_network_title, common_error_network_info, common_mm, common_from_mm, common_error_server_title, common_error_server_user_not_found_title, common_error_server_user_not_found_info, common_error_create_account_failed_title, common_error_create_account_failed_info, common_error_action_reload_title, common_error_action_good_title, common_error_action_ok_try, common_error_saved_draft_info, common_error_recovery_password_user_not_found, common_error_recovery_password_out_date_link_title, common_error_recovery_password_out_date_link_subtitle, common_error_request_fail_title, common_error_request_fail_subtitle, common_error_exception, validation_emptyName, validation_emptyPhone, validation_emptyEmail, validation_emptyPassword, validation_emptyCity, validation_emptyOldPassword, validation_emptyNewPassword, validation_emptyField, validation_wrongPhone, validation_wrongEmail, validation_wrongPassword, validation_wrongSymbols, validation_maxLength, validation_notEqualPassword, validation_wrongOldPassword, validation_dataNotEcual, validation_dataTryAgain, validation_equalOldPassword, validation_emptyHeight, validation_emptyWidth, validation_cityNotOnList, validation_cityEmptySearch, menu_catalog, menu_solutionCategories, menu_sections, menu_interactiveModel, menu_compareSolutions, menu_compareSections, menu_accessories, menu_examples, menu_profile, menu_contacts, menu_applications, menu_application, menu_calculator, menu_myRequests, menu_myWindows, menu_service, menu_officialDealers, menu_createConstruction, menu_construction, menu_applicationNumber, menu_request, menu_addingConstruction, menu_education, auth_not_equal_password, auth_recoverPassword_subtitleTimer, catalog_emptyName, catalog_wrongName, catalog_maxLength, catalog_emptyContact, catalog_wrongContact, catalog_contactNotFull, interactive_title, interactive_title_sections, interactive_title_solutions, compare_title_solutions, compare_title_sections, compare_sectionChar_section, compare_sectionChar_energyEfficiency, compare_sectionChar_mountingWidth, compare_sectionChar_combinationWidth, compare_sectionChar_rebateHeight, compare_sectionChar_numberSealing, compare_sectionChar_numberCameras, compare_sectionChar_glassThickness, compare_sectionChar_heatResistance, compare_sectionChar_colorSolutions, compare_sectionChar_sealColors, compare_sectionChar_sealMaterial, compare_sectionChar_glassType, compare_solutionChar_section, compare_solutionChar_glass, compare_solutionChar_fittings, compare_solutionChar_sashOpening, compare_solutionChar_execution, compare_solutionChar_laminationOptions, compare_solutionChar_numberOfCameras, compare_solutionChar_handleColors, compare_solutionChar_fittingOptions, compare_solutionChar_color, compare_error_cannotLessTwoSystems, choose_header_button, additionalInformation_profileSystem, additionalInformation_functionality, additionalInformation_scope, additionalInformation_accessories, additionalInformation_heatTransferResistanceDescription, additionalInformation_seals, additionalInformation_glassUnit, additionalInformation_fittings, additionalInformation_sprats, characteristics_energyEfficiency, characteristics_fold, characteristics_mountingWidth, characteristics_doubleGlazedWindowHeight, characteristics_heatTransferResistance, characteristics_colorWays, characteristics_combinationWidth, characteristics_gasketMaterial, characteristics_cellCount, support_emptyMessage, support_errorMessage, support_errorMessage_textLetter, support_fillData, support_sendErrorMessage, contacts_moscow_title, contacts_moscow_address, contacts_moscow_mainNumber, contacts_moscow_additionalNumber, contacts_moscow_latitude, contacts_moscow_longitude, contacts_moscow_correspondence, contacts_moscow_email, contacts_novosibirsk_title, contacts_novosibirsk_address, contacts_novosibirsk_mainNumber, contacts_novosibirsk_latitude, contacts_novosibirsk_longitude, contacts_novosibirsk_correspondence, contacts_novosibirsk_email, contacts_khabarovsk_title, contacts_khabarovsk_address, contacts_khabarovsk_mainNumber, contacts_khabarovsk_latitude, contacts_khabarovsk_longitude, contacts_khabarovsk_correspondence, contacts_khabarovsk_email, createApplication_error_addConstruction, createApplication_savedConstructions_confirmSelectionButton, createApplication_calculation, construction_emptyName, construction_emptyField, construction_needAuthorization, construction_confirmDeletionTitle, construction_confirmDeletionMessage, construction_deletionTitle, construction_notAvailable, application_changeStatusTitle)

        /**
         * The common_error_ entries mostly come as _title and _info (or _subtitle) pairs; each
         * half is its own resource, so a screen that shows both has to fetch both handles, and
         * editing one text never changes the other.
         */
        val common_error_unknown_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_unknown_title)
        val common_error_unknown_info: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_unknown_info)
        val common_error_network_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_network_title)
        val common_error_network_info: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_network_info)
        val common_mm: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_mm)
        val common_from_mm: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_from_mm)
        val common_error_server_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_server_title)
        val common_error_server_user_not_found_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_server_user_not_found_title)
        val common_error_server_user_not_found_info: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_server_user_not_found_info)
        val common_error_create_account_failed_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_create_account_failed_title)
        /**
         * Its position among the declarations has no effect on behaviour: callers reach it by
         * name, and its place in iteration comes only from the values() list.
         */
        val common_error_exception: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_exception)
        val common_error_create_account_failed_info: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_create_account_failed_info)
        /**
         * common_error_action_reload_title and common_error_action_good_title end in _title but,
         * unlike the other _title keys in this group, have no matching _info or _subtitle entry.
         */
        val common_error_action_reload_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_action_reload_title)
        val common_error_action_good_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_action_good_title)
        val common_error_action_ok_try: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_action_ok_try)
        val common_error_saved_draft_info: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_saved_draft_info)
        /**
         * Of the three password-recovery entries, only the out-of-date-link case is split into
         * title and subtitle; the user-not-found case here is a single string, while a separate
         * pair, common_error_server_user_not_found_title and _info, covers the server case.
         */
        val common_error_recovery_password_user_not_found: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_recovery_password_user_not_found)
        val common_error_recovery_password_out_date_link_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_recovery_password_out_date_link_title)
        val common_error_recovery_password_out_date_link_subtitle: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_recovery_password_out_date_link_subtitle)
        val common_error_request_fail_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_request_fail_title)
        val common_error_request_fail_subtitle: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.common_error_request_fail_subtitle)
        /**
         * The validation_ group holds 22 messages, and several fields have both an empty and a
         * wrong variant (validation_emptyPhone and validation_wrongPhone, validation_emptyEmail
         * and validation_wrongEmail), so a check that first tests for an empty value and then for
         * format can choose between two handles for one field.
         */
        val validation_emptyName: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyName)
        val validation_emptyPhone: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyPhone)
        val validation_emptyEmail: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyEmail)
        val validation_emptyPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyPassword)
        val validation_emptyCity: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyCity)
        val validation_emptyOldPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyOldPassword)
        val validation_emptyNewPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyNewPassword)
        /**
         * validation_emptyField is a generic counterpart to the field-specific empty messages
         * above; catalog_, construction_ and support_ keep their own empty messages below, so the
         * same situation can show different texts depending on which handle a screen uses.
         */
        val validation_emptyField: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyField)
        val validation_wrongPhone: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_wrongPhone)
        val validation_wrongEmail: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_wrongEmail)
        val validation_wrongPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_wrongPassword)
        val validation_wrongSymbols: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_wrongSymbols)
        /**
         * validation_maxLength and catalog_maxLength are distinct resources with distinct ids;
         * editing the text of one leaves the other as it was.
         */
        val validation_maxLength: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_maxLength)
        val validation_notEqualPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_notEqualPassword)
        val validation_wrongOldPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_wrongOldPassword)
        /**
         * The property name and the R.string field share the spelling dataNotEcual; changing the
         * resource key alone breaks this line, and changing the property name alone breaks every
         * caller that refers to it by name.
         */
        val validation_dataNotEcual: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_dataNotEcual)
        val validation_dataTryAgain: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_dataTryAgain)
        val validation_equalOldPassword: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_equalOldPassword)
        /**
         * validation_emptyHeight and validation_emptyWidth are the only size-related entries in
         * this group; there is no wrongHeight or wrongWidth key alongside them.
         */
        val validation_emptyHeight: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyHeight)
        val validation_emptyWidth: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_emptyWidth)
        /**
         * Together with validation_emptyCity above, these give three separate city-related
         * handles, so each of those cases can carry its own text.
         */
        val validation_cityNotOnList: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_cityNotOnList)
        val validation_cityEmptySearch: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.validation_cityEmptySearch)
        /**
         * The menu_ group has 23 entries and runs from menu_catalog to menu_education in both
         * declaration and values() order.
         */
        val menu_catalog: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_catalog)
        val menu_solutionCategories: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_solutionCategories)
        val menu_sections: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_sections)
        val menu_interactiveModel: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_interactiveModel)
        val menu_compareSolutions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_compareSolutions)
        val menu_compareSections: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_compareSections)
        val menu_accessories: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_accessories)
        val menu_examples: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_examples)
        val menu_profile: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_profile)
        val menu_contacts: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_contacts)
        /**
         * menu_applications and menu_application differ only by the final s and point at different
         * R.string fields; choosing the wrong one still compiles and only shows up as the wrong
         * text.
         */
        val menu_applications: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_applications)
        val menu_application: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_application)
        val menu_calculator: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_calculator)
        val menu_myRequests: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_myRequests)
        val menu_myWindows: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_myWindows)
        val menu_service: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_service)
        val menu_officialDealers: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_officialDealers)
        val menu_createConstruction: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_createConstruction)
        val menu_construction: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_construction)
        val menu_applicationNumber: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_applicationNumber)
        val menu_request: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_request)
        val menu_addingConstruction: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_addingConstruction)
        val menu_education: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.menu_education)
        /**
         * auth_not_equal_password and validation_notEqualPassword are separate resources in
         * different groups; a change to one message does not reach screens that use the other.
         */
        val auth_not_equal_password: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.auth_not_equal_password)
        /**
         * The two auth_ keys use different styles after the prefix, snake_case in one and
         * camelCase in the other, which is harmless as long as each property keeps matching its
         * R.string field exactly.
         */
        val auth_recoverPassword_subtitleTimer: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.auth_recoverPassword_subtitleTimer)
        /**
         * The six catalog_ entries split into three for the name (emptyName, wrongName, maxLength)
         * and three for the contact (emptyContact, wrongContact, contactNotFull).
         */
        val catalog_emptyName: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_emptyName)
        val catalog_wrongName: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_wrongName)
        val catalog_maxLength: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_maxLength)
        val catalog_emptyContact: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_emptyContact)
        val catalog_wrongContact: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_wrongContact)
        val catalog_contactNotFull: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.catalog_contactNotFull)
        /**
         * interactive_title has two variants with _sections and _solutions suffixes, mirroring
         * compare_title_sections and compare_title_solutions below; each of these five titles is a
         * separate resource.
         */
        val interactive_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.interactive_title)
        val interactive_title_sections: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.interactive_title_sections)
        val interactive_title_solutions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.interactive_title_solutions)
        val compare_title_solutions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_title_solutions)
        val compare_title_sections: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_title_sections)
        /**
         * compare_sectionChar_ has 13 labels and compare_solutionChar_ has 10; both start with a
         * _section entry, yet compare_sectionChar_section and compare_solutionChar_section are
         * distinct keys, as are compare_sectionChar_numberCameras and
         * compare_solutionChar_numberOfCameras.
         */
        val compare_sectionChar_section: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_section)
        val compare_sectionChar_energyEfficiency: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_energyEfficiency)
        val compare_sectionChar_mountingWidth: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_mountingWidth)
        val compare_sectionChar_combinationWidth: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_combinationWidth)
        val compare_sectionChar_rebateHeight: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_rebateHeight)
        val compare_sectionChar_numberSealing: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_numberSealing)
        val compare_sectionChar_numberCameras: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_numberCameras)
        val compare_sectionChar_glassThickness: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_glassThickness)
        val compare_sectionChar_heatResistance: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_heatResistance)
        val compare_sectionChar_colorSolutions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_colorSolutions)
        val compare_sectionChar_sealColors: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_sealColors)
        val compare_sectionChar_sealMaterial: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_sealMaterial)
        val compare_sectionChar_glassType: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_sectionChar_glassType)
        /**
         * As with the section labels, these declarations appear in values() in the same sequence,
         * but iterating the container returns all 160 string handles, so a caller that wants only
         * this group has to select it itself.
         */
        val compare_solutionChar_section: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_section)
        val compare_solutionChar_glass: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_glass)
        val compare_solutionChar_fittings: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_fittings)
        val compare_solutionChar_sashOpening: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_sashOpening)
        val compare_solutionChar_execution: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_execution)
        val compare_solutionChar_laminationOptions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_laminationOptions)
        val compare_solutionChar_numberOfCameras: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_numberOfCameras)
        val compare_solutionChar_handleColors: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_handleColors)
        val compare_solutionChar_fittingOptions: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_fittingOptions)
        val compare_solutionChar_color: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_solutionChar_color)
        val compare_error_cannotLessTwoSystems: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.compare_error_cannotLessTwoSystems)
        val choose_header_button: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.choose_header_button)
        /**
         * The additionalInformation_ group (9 entries, including additionalInformation_sprats as
         * named) is independent of the compare_ and characteristics_ labels, even where the topic
         * overlaps.
         */
        val additionalInformation_profileSystem: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_profileSystem)
        val additionalInformation_functionality: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_functionality)
        val additionalInformation_scope: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_scope)
        val additionalInformation_accessories: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_accessories)
        val additionalInformation_heatTransferResistanceDescription: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_heatTransferResistanceDescription)
        val additionalInformation_seals: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_seals)
        val additionalInformation_glassUnit: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_glassUnit)
        val additionalInformation_fittings: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_fittings)
        val additionalInformation_sprats: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.additionalInformation_sprats)
        /**
         * characteristics_energyEfficiency, characteristics_mountingWidth and
         * characteristics_combinationWidth each have a compare_sectionChar_ twin with a different
         * id; if both places should read the same, a wording change must be made in both
         * resources.
         */
        val characteristics_energyEfficiency: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_energyEfficiency)
        val characteristics_fold: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_fold)
        val characteristics_mountingWidth: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_mountingWidth)
        val characteristics_doubleGlazedWindowHeight: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_doubleGlazedWindowHeight)
        val characteristics_heatTransferResistance: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_heatTransferResistance)
        val characteristics_colorWays: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_colorWays)
        val characteristics_combinationWidth: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_combinationWidth)
        val characteristics_gasketMaterial: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_gasketMaterial)
        val characteristics_cellCount: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.characteristics_cellCount)
        /**
         * Five support_ entries; support_errorMessage and support_errorMessage_textLetter share a
         * prefix but have unrelated ids, so neither text is derived from the other.
         */
        val support_emptyMessage: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.support_emptyMessage)
        val support_errorMessage: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.support_errorMessage)
        val support_errorMessage_textLetter: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.support_errorMessage_textLetter)
        val support_fillData: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.support_fillData)
        val support_sendErrorMessage: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.support_sendErrorMessage)
        /**
         * Each contacts_<city>_ group follows the same key layout (title, address, mainNumber,
         * latitude, longitude, correspondence, email), except that only Moscow adds
         * additionalNumber, so Moscow has eight entries and the other two cities seven.
         */
        val contacts_moscow_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_title)
        val contacts_moscow_address: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_address)
        val contacts_moscow_mainNumber: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_mainNumber)
        /**
         * Code that handles the three cities in one loop must treat this entry as optional: there
         * is no contacts_novosibirsk_additionalNumber or contacts_khabarovsk_additionalNumber to
         * pair with it.
         */
        val contacts_moscow_additionalNumber: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_additionalNumber)
        /**
         * Latitude and longitude are string resources, not numbers, so a caller that needs
         * coordinates has to parse the resolved text; the format of that text is set by the
         * resource, not by this file.
         */
        val contacts_moscow_latitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_latitude)
        val contacts_moscow_longitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_longitude)
        val contacts_moscow_correspondence: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_correspondence)
        val contacts_moscow_email: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_moscow_email)
        /**
         * Same layout as the Moscow group minus additionalNumber; its handles are declared and
         * listed in values() in the same order as Moscow's, apart from that gap.
         */
        val contacts_novosibirsk_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_title)
        val contacts_novosibirsk_address: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_address)
        val contacts_novosibirsk_mainNumber: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_mainNumber)
        val contacts_novosibirsk_latitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_latitude)
        val contacts_novosibirsk_longitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_longitude)
        val contacts_novosibirsk_correspondence: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_correspondence)
        val contacts_novosibirsk_email: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_novosibirsk_email)
        /**
         * Last of the three city groups; the cities appear in the order Moscow, Novosibirsk,
         * Khabarovsk both here and among the contact_ images.
         */
        val contacts_khabarovsk_title: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_title)
        val contacts_khabarovsk_address: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_address)
        val contacts_khabarovsk_mainNumber: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_mainNumber)
        val contacts_khabarovsk_latitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_latitude)
        val contacts_khabarovsk_longitude: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_longitude)
        val contacts_khabarovsk_correspondence: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_correspondence)
        val contacts_khabarovsk_email: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.contacts_khabarovsk_email)
        /**
         * The three createApplication_ entries share a prefix but are separate labels;
         * createApplication_error_addConstruction is distinct from the construction_ messages that
         * follow.
         */
        val createApplication_error_addConstruction: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.createApplication_error_addConstruction)
        val createApplication_savedConstructions_confirmSelectionButton: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.createApplication_savedConstructions_confirmSelectionButton)
        val createApplication_calculation: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.createApplication_calculation)
        /**
         * construction_emptyField repeats the part after the prefix of validation_emptyField but
         * has its own id and text, so the two can differ.
         */
        val construction_emptyName: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_emptyName)
        val construction_emptyField: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_emptyField)
        /**
         * These construction_ entries are plain StringResource handles like the rest; nothing in
         * this file marks which ones take format arguments, so a caller passing arguments must
         * know the resource text.
         */
        val construction_needAuthorization: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_needAuthorization)
        val construction_confirmDeletionTitle: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_confirmDeletionTitle)
        val construction_confirmDeletionMessage: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_confirmDeletionMessage)
        val construction_deletionTitle: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_deletionTitle)
        val construction_notAvailable: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.construction_notAvailable)
        /**
         * Last declaration and last element of values(); a new string handle needs both a property
         * here and an entry appended to that list, and its R.string key must exist or this file
         * stops compiling.
         */
        val application_changeStatusTitle: dev.icerock.moko.resources.StringResource =
            dev.icerock.moko.resources.StringResource(R.string.application_changeStatusTitle)
    }
}
