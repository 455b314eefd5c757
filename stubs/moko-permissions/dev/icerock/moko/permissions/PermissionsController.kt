// Stand-in for moko-permissions (its enum-style API is not served here): the permission kinds the app asks for,
// the controller the view models call, and the two refusals it reports.
package dev.icerock.moko.permissions

enum class Permission { LOCATION }

/** The user refused this time; asking again may show the system dialog again. */
class DeniedException(val permission: Permission) : Exception("Permission $permission denied")

/** The user refused for good; only the app's settings page can grant it now. */
class DeniedAlwaysException(val permission: Permission) : Exception("Permission $permission denied always")

interface PermissionsController {
    /** Returns when the permission is granted; throws [DeniedException] or [DeniedAlwaysException] otherwise. */
    suspend fun providePermission(permission: Permission)

    /** Opens this app's page in the system settings, where a permission refused for good can be granted. */
    fun openAppSettings()
}
