// Stand-in for moko-permissions-compose (not served here): binds a permissions controller to the screen's activity.
package dev.icerock.moko.permissions.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.permissions.AndroidPermissionsController
import dev.icerock.moko.permissions.PermissionsController

/** While the caller is in the composition, [permissionsController] asks for permissions through this activity. */
@Composable
fun BindEffect(permissionsController: PermissionsController) {
    val context = LocalContext.current
    DisposableEffect(permissionsController, context) {
        val activity = context.componentActivity()
        val controller = permissionsController as? AndroidPermissionsController
        if (activity != null) controller?.bind(activity)
        onDispose { if (activity != null) controller?.unbind(activity) }
    }
}

private tailrec fun Context.componentActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.componentActivity()
    else -> null
}
