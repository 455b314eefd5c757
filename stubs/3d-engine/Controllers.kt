// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): the touch controller keeps the view
// size and its listeners; nothing moves the camera.
package org.andresoviedo.android_3d_model_engine.controller

import android.app.Activity
import org.andresoviedo.util.event.EventListener

class TouchController(activity: Activity) {
    val listeners = mutableListOf<EventListener>()
    var width = 0
        private set
    var height = 0
        private set

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun addListener(listener: EventListener) {
        listeners += listener
    }
}
