// Stand-in for the org.andresoviedo android-3d-model-engine (not served here): the folder textures are read from.
package org.andresoviedo.util.android

import java.io.File

object ContentUtils {
    var currentDir: File? = null
        private set

    fun setCurrentDir(dir: File?) {
        currentDir = dir
    }
}
