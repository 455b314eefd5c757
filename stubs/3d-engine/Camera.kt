// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): the camera and its controller, which
// ignores the events (the stand-in view draws no model).
package org.andresoviedo.android_3d_model_engine.camera

import java.util.EventObject
import org.andresoviedo.util.event.EventListener

class Camera

class CameraController(val camera: Camera) : EventListener {
    override fun onEvent(event: EventObject): Boolean = false
}
