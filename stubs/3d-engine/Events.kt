// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): its event interfaces.
package org.andresoviedo.util.event

import java.util.EventObject

fun interface EventListener {
    fun onEvent(event: EventObject): Boolean
}

fun interface CompleteListener {
    fun onComplete()
}
