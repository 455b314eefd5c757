// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): the collision controller keeps its
// listeners and finds no hits (the stand-in scene has no objects).
package org.andresoviedo.android_3d_model_engine.collision

import java.util.EventObject
import org.andresoviedo.android_3d_model_engine.services.SceneLoader
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView
import org.andresoviedo.util.event.EventListener

class CollisionController(val view: ModelSurfaceView, val scene: SceneLoader) : EventListener {
    val listeners = mutableListOf<EventListener>()

    fun addListener(listener: EventListener) {
        listeners += listener
    }

    override fun onEvent(event: EventObject): Boolean = false
}
