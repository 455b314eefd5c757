/*
 * Wraps the ContactInfo list that ProfileRepository.getContacts returns.
 */
package ru.jalrolio.ecosystem.feature.profile.model

data class Contacts(
    val contactsInfo: List<ContactInfo>
)
