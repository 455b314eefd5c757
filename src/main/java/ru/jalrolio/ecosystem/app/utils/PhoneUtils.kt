/*
 * Phone input masks and length limits shared by phone formatting code.
 */
package ru.jalrolio.ecosystem.app.utils

object PhoneUtils {

    const val MASK = "+# (###) ###-##-##"

    const val SERVICE_FORM_MASK = "+###############"

    const val INPUT_LENGTH = 11

    const val INPUT_NUMBER_LENGTH = 15
}
