/*
 * Downloads a zipped 3D model from a URL, unpacks it into an app-specific external folder and
 * shows a .dae file from it in an OpenGL surface inside Compose. Native3dModelView keeps a loading
 * flag and the resolved file, both keyed by the URL. While loading, it runs loadDaeFile, which
 * reuses a cached zip or an already extracted folder before falling back to loadFile and
 * unzipDaeFile. Once a file is known, init3dScene wires the surface view, the scene loader and the
 * touch, collision and camera controllers together, and reports completion through onComplete.
 */
package ru.jalrolio.ecosystem.app.feature.sections.interactive

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.viewinterop.AndroidView
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.andresoviedo.android_3d_model_engine.camera.CameraController
import org.andresoviedo.android_3d_model_engine.collision.CollisionController
import org.andresoviedo.android_3d_model_engine.controller.TouchController
import org.andresoviedo.android_3d_model_engine.services.SceneLoader
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView
import org.andresoviedo.util.android.ContentUtils
import org.andresoviedo.util.event.CompleteListener
import org.andresoviedo.util.event.EventListener
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

private const val MODELS_DIR = "/models"

@Composable
fun Native3dModelView(activity: Activity, modelFileUrl: String, onComplete: () -> Unit) {
    // Both states are keyed by modelFileUrl, so a new URL resets loading to true and clears the
    // file, which restarts the effect below.
    val isLoading = remember(modelFileUrl) { mutableStateOf(true) }
    val fileState = remember(modelFileUrl) { mutableStateOf<File?>(null) }
    val scope = rememberCoroutineScope()

    // getExternalFilesDir returns null when external storage is unavailable, and then the
    // composable emits nothing.
    val modelsDir = remember { activity.getExternalFilesDir(MODELS_DIR) } ?: return

    // Загружаем файл
    LaunchedEffect(modelFileUrl, isLoading.value) {
        if (isLoading.value) {
            // isLoading turns false even when loadDaeFile returns null.
            scope.launch {
                fileState.value = loadDaeFile(modelsDir, modelFileUrl)
                isLoading.value = false
            }
        }
    }

    AnimatedContent(targetState = isLoading.value) { loading ->
        // Пока файл загружается, показываем индикатор загрузки
        if (loading) {
            LoadingContent()
            return@AnimatedContent
        }

        // A failed load leaves fileState null, so once the indicator goes away nothing is drawn.
        val file = fileState.value ?: return@AnimatedContent
        val touchController = TouchController(activity)

        // При изменении размеров поверхности передаём их в TouchController
        val eventsListener: EventListener = EventListener {
            if (it is ModelRenderer.ViewEvent && it.code == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                // Даем управление TouchController'у. Дальше он будет сам обрабатывать движения
                touchController.setSize(
                    it.width,
                    it.height
                )
            }
            true
        }
        // Когда сцена загружена, сообщим об этом наверх
        val onCompleteCallback = remember(onComplete) { { onComplete() } }
        val completeListener: CompleteListener = CompleteListener { onCompleteCallback() }

        // The factory runs when this AndroidView is first created, so the scene is built once each
        // time the non-loading branch enters composition.
        AndroidView(
            factory = { context ->
                val frameLayout = FrameLayout(context).apply {
                    isFocusable = true
                    requestFocus()
                }

                init3dScene(
                    activity = activity,
                    modelFile = file,
                    container = frameLayout,
                    eventListener = eventsListener,
                    touchController = touchController,
                    listener = completeListener
                )

                frameLayout
            }
        )
    }
}

/**
 * The order of checks is an existing zip (extract it), then an extracted folder holding a .dae
 * (reuse it), then a download. For a URL ending in /car?v=2, fileName is "car", the zip is car.zip
 * and the folder is car.
 */
private suspend fun loadDaeFile(modelsDir: File, url: String): File? {
    // require throws IllegalArgumentException if the directory is missing.
    require(modelsDir.exists())
    val fileName = urlToFileName(url)

    // если zip файл уже есть, то сразу распакуем его с помощью unzipDaeFile
    val zipFile = File(modelsDir, "$fileName.zip")
    if (zipFile.exists()) {
        return unzipDaeFile(modelsDir, fileName)
    }

    // если dae файл уже распакован, то просто его вернем
    val daeFile = findFileWithName(File(modelsDir, fileName)) {
        it.endsWith(".dae")
    }
    if (daeFile != null) {
        return daeFile
    }

    // If the download or the extraction fails, the zip is deleted, so the next attempt downloads
    // again instead of reusing a broken archive.
    return withContext(Dispatchers.IO) {
        try {
            loadFile(url, zipFile)
            withContext(Dispatchers.Main) { unzipDaeFile(modelsDir, fileName) }
                ?: run { zipFile.delete(); null }
        } catch (e: Exception) {
            zipFile.delete()
            null
        }
    }
}

private fun init3dScene(
    activity: Activity,
    modelFile: File,
    container: FrameLayout,
    eventListener: EventListener,
    touchController: TouchController,
    listener: CompleteListener,
): Boolean {
    // Textures referenced by the model are resolved relative to the extracted folder.
    ContentUtils.setCurrentDir(modelFile.parentFile) // load textures from..
    val backgroundColor = floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f)
    val loader = SceneLoader(activity, modelFile.toURI(), 2, null, listener)
    val view: ModelSurfaceView
    try {
        view = ModelSurfaceView(activity, backgroundColor, loader)
        view.addListener(eventListener)
        // Clearing the container first means it holds only this one surface view.
        container.removeAllViews()
        container.addView(view)
        loader.setView(view)

        val collisionController = CollisionController(view, loader)
        // Touch events fan out to the collision controller, the loader and the camera controller.
        // The camera controller also hears renderer events.
        collisionController.addListener(loader)
        touchController.addListener(collisionController)
        touchController.addListener(loader)
        val cameraController = CameraController(loader.camera)
        view.modelRenderer.addListener(cameraController)
        touchController.addListener(cameraController)

    } catch (e: Exception) {
        return false
    }

    view.setTouchController(touchController)
    // init starts loading only after the view and all listeners are connected.
    loader.init()
    return true
}

/**
 * Extracts into modelsDir/textureId. It deletes the zip only after a successful unzip and returns
 * a .dae from that folder. Any failure, including a missing .dae, gives null.
 */
private suspend fun unzipDaeFile(modelsDir: File, textureId: String): File? {
    val zipFile = File(modelsDir, "${textureId}.zip")
    val targetDir = File(modelsDir, textureId)

    return withContext(Dispatchers.Default) {
        try {
            val error = RuntimeException("Error while building scene")
            unzip(zipFile, targetDir, error)
            zipFile.delete()
            findFileWithName(File(modelsDir, textureId)) {
                it.endsWith(".dae")
            } ?: throw error

        } catch (e: Exception) {
            null
        }
    }
}

/**
 * For example, "a/b/car?v=2" becomes "car".
 */
private fun urlToFileName(url: String) = url.substringAfterLast('/').substringBefore('?')

private fun unzip(zipFile: File, targetDir: File, error: Exception) {
    ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zin ->
        var count: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // Canonical paths resolve ".." segments, so an entry such as "../x" that lands outside
        // targetDir throws error.
        val targetDirPath = targetDir.canonicalPath
        // The trailing separator stops a sibling folder such as "car2" from passing as inside
        // "car".
        val targetPathPrefix = targetDirPath + File.separator

        while (true) {
            val ze = zin.nextEntry ?: break
            val file = File(targetDir, ze.name)
            // элементы архива не должны выходить за пределы целевой папки
            val filePath = file.canonicalPath
            if (filePath != targetDirPath && !filePath.startsWith(targetPathPrefix)) throw error
            val dir = if (ze.isDirectory) file else file.parentFile
            // mkdirs returns false on failure, and then the error is thrown unless the directory
            // already exists.
            if (!dir.isDirectory && !dir.mkdirs()) throw error
            if (!ze.isDirectory) {
                FileOutputStream(file).use { fout ->
                    while (zin.read(buffer).also { count = it } != -1) {
                        fout.write(buffer, 0, count)
                    }
                }
            }

            /* some zip files lack information about time */
            val time: Long = ze.time
            // ZipEntry.time is -1 when the archive stores no time.
            if (time > 0) file.setLastModified(time)
        }
    }
}

private fun findFileWithName(dir: File, selector: (String) -> Boolean) : File? {
    // listFiles returns null for a missing folder or a non-directory, which yields null. Among
    // several matches, the first one in listing order wins.
    return dir.listFiles { _, name -> selector(name) }?.firstOrNull()
}

suspend fun loadFile(url: String, targetFile: File) {
    val httpClient = AppComponent.httpClient
    val builder = HttpRequestBuilder()
    builder.url(url)
    builder.method = HttpMethod.Get
    // The body is consumed inside execute, before the response is released.
    HttpStatement(builder, httpClient).execute { httpResponse ->
        val channel: ByteReadChannel = httpResponse.body()
        while (!channel.isClosedForRead) {
            // Each pass reads at most DEFAULT_BUFFER_SIZE bytes and appends them, so the target
            // file grows and is never truncated here.
            val packet = channel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
            while (!packet.endOfInput) {
                targetFile.appendBytes(packet.readBytes())
            }
        }
    }
}
