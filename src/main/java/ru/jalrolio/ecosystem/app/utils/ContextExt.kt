package ru.jalrolio.ecosystem.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Расширение для открытия страницы приложения в Google Play
 *
 * @param packageName Имя пакета страницы приложения
 */
fun Context.openInPlayStore(packageName: String) {
    val marketUrl = "market://details?id=$packageName"
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))

    // The market scheme needs an installed store app; without one, the web page is opened instead.
    try {
        ContextCompat.startActivity(this, marketIntent, null)
    } catch (e: ActivityNotFoundException) {
        val marketWebUrl = "https://play.google.com/store/apps/details?id=$packageName"
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(marketWebUrl))
        // An ActivityNotFoundException thrown here reaches the caller.
        ContextCompat.startActivity(this, webIntent, null)
    }
}

/**
 * Расширение для открытия ссылки
 *
 * @param link Ссылка URL
 */
fun Context.openLink(link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // No fallback: this throws ActivityNotFoundException when no app handles the link.
    ContextCompat.startActivity(this, intent, null)
}

/**
 * Расширение для показа тоаста
 *
 * @param message Сообщение
 * @param length Продолжительность сообщения (по умолчанию [Toast.LENGTH_SHORT])
 */
fun Context.showToast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}

/**
 * Показ тоаста из Composable-функции
 *
 * @param message Сообщение
 * @param length Продолжительность сообщения (по умолчанию [Toast.LENGTH_SHORT])
 */
@Composable
fun showToast(message: String, length: Int = Toast.LENGTH_SHORT) {
    val context = LocalContext.current

    // Called during composition, so the toast shows again on every recomposition.
    context.showToast(message, length)
}
