/*
 * Constants used to compose a claim email intent.
 */
package ru.jalrolio.ecosystem.app.utils

const val MAIL_ADDRESS = "claims@company.example"
const val MAIL_SUBJECT = "Претензионное обращение из мобильного приложения ACME"
const val MAIL_INTENT_TYPE = "message/rfc822"
