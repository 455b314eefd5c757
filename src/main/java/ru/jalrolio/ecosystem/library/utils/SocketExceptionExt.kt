/*
 * Returns true only when the exception is a SocketException or a subclass of it.
 */
package ru.jalrolio.ecosystem.library.utils

import java.net.SocketException

fun Exception.isSocketException() = this is SocketException
