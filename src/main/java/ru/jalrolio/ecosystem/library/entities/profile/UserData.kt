/*
 * User profile whose four string fields are all var, so they can be reassigned after construction.
 */
package ru.jalrolio.ecosystem.library.entities.profile

data class UserData (
    var name: String,
    var phone: String,
    var email: String,
    var location: String
)
