/*
 * Holds shared regular expressions, length limits, timer intervals and two string keys used to
 * check form input. Each regex is anchored at both ends, so a match must cover the whole string,
 * and patterns using `*` or `{0,n}` also accept an empty string.
 */
package ru.jalrolio.ecosystem.library.utils

import kotlin.text.Regex

object Patterns {
    val nameRegex = Regex("^[a-zA-Zа-яА-Я ёЁ-]*\$")
    val companyNameRegex = Regex("^[a-zA-Zа-яА-Я0-9. ёЁ-]*\$")
    val contractNumberRegex = Regex("^[a-zA-Zа-яА-Я0-9+.,/ ёЁ-]*\$")
    val companyAddressRegex = Regex("^[a-zA-Zа-яА-Я0-9+.,/ ёЁ-]*\$")
    val contractDateRegex = Regex("^[0-9]{8}\$")
    /**
     * The whole 11-digit group is optional, so an empty string matches too; "123" fails.
     */
    val phoneRegex = Regex("^(\\d{11})?\$")
    val messagePhoneRegex = Regex("^[0-9+]{11,16}?\$")
    /**
     * The lookaheads reject a leading dot, a trailing dot and any double dot; the domain part must
     * contain at least one dot.
     */
    val emailRegex = Regex(
        "^(?!\\.)(?!.*\\.\$)(?!.*\\.\\.)[a-zA-Z0-9+._-]*@[a-zA-Z0-9.-]*\\.[a-zA-Z0-9-]*\$"
    )
    val passwordRegex = Regex("^[0-9A-Za-z]{8,20}\$")
    /**
     * The 0..500 bound sits inside the regex, so over-long text fails the match.
     */
    val descriptionRegex = Regex("^[a-zA-Zа-яА-Я0-9.,/_“”!?() ёЁ\\\\-]{0,500}\$")
    val numberRegex = Regex("^\\d+\$")
    val cityRegex = Regex("^[a-zA-Zа-яА-Я ёЁ-]*\$")
    val constructionNameRegex = Regex("^[a-zA-Zа-яА-Я0-9\"“” ёЁ-]*\$")
    val constructionSizeRegex = Regex("^[0-9]{0,5}\$")

    val commentRegex = Regex("^[a-zA-Zа-яА-Я0-9.,/_“”!?() ёЁ\\\\-]{0,100}\$")
    const val MIN_COMMENT_LENGTH = 3
    const val MAX_COMMENT_LENGTH = 100

    const val MAX_CITY_LENGTH = 50
    const val MAX_CITY_NAME_LENGTH = 20

    const val TIMER_TICK = 4000L
    const val TIMER_DELAY = 4000L

    const val CATALOG = "CATALOG"
    const val SUPPORT = "SUPPORT"

    const val MAX_EMAIL_LENGTH = 253
    const val MAX_NAME_LENGTH = 70
    const val MAX_COMPANY_NAME_LENGTH = 50
    const val MAX_CONSTRUCTION_NAME_LENGTH = 256
    
    const val MAX_TEXT_LENGTH = 500
}
