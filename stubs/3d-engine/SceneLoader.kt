// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): the scene loader, which only checks
// that the model file can be read and then reports completion on the main thread (nothing is parsed or drawn).
package org.andresoviedo.android_3d_model_engine.services

import android.app.Activity
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URI
import java.util.EventObject
import org.andresoviedo.android_3d_model_engine.camera.Camera
import org.andresoviedo.util.event.CompleteListener
import org.andresoviedo.util.event.EventListener

class SceneLoader(
    activity: Activity,
    val uri: URI,
    val type: Int,
    private var glView: GLSurfaceView?,
    private val listener: CompleteListener,
) : EventListener {
    val camera = Camera()

    fun setView(view: GLSurfaceView) {
        glView = view
    }

    fun init() {
        if (File(uri).canRead()) Handler(Looper.getMainLooper()).post { listener.onComplete() }
    }

    override fun onEvent(event: EventObject): Boolean = false
}
