package ru.jalrolio.ecosystem.library.entities.support

/**
 * Информация о вопросе
 */
data class Question(
    /**
     * Идентификатор вопроса
     */
    val id: Int,
    /**
     * Заголовок вопроса
     */
    val title: String,
    /**
     * Ответ на вопрос
     */
    val info: String
)
