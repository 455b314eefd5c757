// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): a plain GL view that draws the
// background colour only (no model) and reports its size to the listeners.
package org.andresoviedo.android_3d_model_engine.view

import android.app.Activity
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.util.EventObject
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.andresoviedo.android_3d_model_engine.controller.TouchController
import org.andresoviedo.android_3d_model_engine.services.SceneLoader
import org.andresoviedo.util.event.EventListener

class ModelRenderer(private val backgroundColor: FloatArray) : GLSurfaceView.Renderer {
    private val listeners = mutableListOf<EventListener>()

    class ViewEvent(source: Any, val code: Code, val width: Int, val height: Int) : EventObject(source) {
        enum class Code { SURFACE_CHANGED }
    }

    fun addListener(listener: EventListener) {
        listeners += listener
    }

    /**
     * Empty in this stub, whereas the engine's renderer sets up its GL state here when the surface
     * is created.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = Unit

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        val event = ViewEvent(this, ViewEvent.Code.SURFACE_CHANGED, width, height)
        listeners.forEach { it.onEvent(event) }
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3])
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}

class ModelSurfaceView(activity: Activity, backgroundColor: FloatArray, val scene: SceneLoader) : GLSurfaceView(activity) {
    val modelRenderer = ModelRenderer(backgroundColor)
    var touchController: TouchController? = null
        private set

    init {
        setEGLContextClientVersion(2)
        setRenderer(modelRenderer)
    }

    fun addListener(listener: EventListener) = modelRenderer.addListener(listener)

    fun setTouchController(controller: TouchController) {
        touchController = controller
    }
}
