package ru.jalrolio.ecosystem.app.utils

/**
 * Formats a phone string of exactly INPUT_LENGTH characters into groups, and returns any other
 * input unchanged. For example, 12345678901 becomes +1 (234) 567 89 01.
 */
fun getFormatNumberPhone(phone: String) = if (phone.length == PhoneUtils.INPUT_LENGTH) {
    val first = phone[0]
    val code = phone.substring(1, 4)
    val first3 = phone.substring(4, 7)
    val secondary3 = phone.substring(7, 9)
    val last = phone.substring(9)
    "+$first ($code) $first3 $secondary3 $last"
} else phone

// The property form of getFormatNumberPhone, as callers write it.
val String.formatNumberPhone: String
    @JvmName("formatNumberPhoneOf")
    get() = getFormatNumberPhone(this)
