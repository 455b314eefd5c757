package ru.jalrolio.ecosystem.library.entities.support

/**
 * Информация об обратной связи от пользователя
 */
data class Feedback(
    /**
     * Идентификатор пользователя
     */
    val userId: Int,
    /**
     * Имя пользователя
     */
    val name: String,
    /**
     * Контактные данные пользователя
     */
    val contact: String,
)
