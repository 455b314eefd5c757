// Stand-in for moko-permissions' Android controller (not served here): checks with the application context,
// asks through the Activity Result API of the activity bound by BindEffect, opens the app's settings page.
package dev.icerock.moko.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun PermissionsController(resolverFragmentTag: String, applicationContext: Context): PermissionsController =
    AndroidPermissionsController(resolverFragmentTag, applicationContext)

/**
 * Unlike moko-permissions, whose controller binds to a lifecycle and fragment manager and asks
 * through a fragment added under resolverFragmentTag, this stub binds to a ComponentActivity and
 * uses the tag only in its result-registry keys.
 */
class AndroidPermissionsController(
    private val resolverTag: String,
    private val applicationContext: Context,
) : PermissionsController {
    private val activity = MutableStateFlow<ComponentActivity?>(null)

    fun bind(activity: ComponentActivity) {
        this.activity.value = activity
    }

    fun unbind(activity: ComponentActivity) {
        this.activity.compareAndSet(activity, null)
    }

    override suspend fun providePermission(permission: Permission) {
        val names = permission.manifestNames()
        if (names.any { isGranted(it) }) return
        // Waits for a screen to bind its activity, as a request needs one.
        val activity = activity.filterNotNull().first()
        val result = suspendCancellableCoroutine { cont ->
            val key = "permissions:$resolverTag:${requests.incrementAndGet()}"
            lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
                launcher.unregister()
                cont.resume(it)
            }
            cont.invokeOnCancellation { launcher.unregister() }
            try {
                launcher.launch(names)
            } catch (e: Exception) {
                launcher.unregister()
                cont.resumeWithException(e)
            }
        }
        if (names.any { result[it] == true || isGranted(it) }) return
        if (names.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) throw DeniedException(permission)
        throw DeniedAlwaysException(permission)
    }

    override fun openAppSettings() {
        applicationContext.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", applicationContext.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun isGranted(name: String) =
        ContextCompat.checkSelfPermission(applicationContext, name) == PackageManager.PERMISSION_GRANTED

    private fun Permission.manifestNames(): Array<String> = when (this) {
        Permission.LOCATION -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private companion object {
        val requests = AtomicInteger()
    }
}
