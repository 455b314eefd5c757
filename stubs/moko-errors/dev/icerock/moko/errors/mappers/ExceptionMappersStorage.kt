// Stand-in for moko-errors (not served here): the global table that turns an exception into a value (a text for the user).
package dev.icerock.moko.errors.mappers

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlin.reflect.KClass

object ExceptionMappersStorage {
    private val mappers = mutableMapOf<Pair<KClass<*>, KClass<*>>, (Throwable) -> Any>()

    /** A later mapper for the same pair replaces the earlier one. */
    @Suppress("UNCHECKED_CAST")
    fun <E : Any, T : Throwable> register(
        resultClass: KClass<E>,
        exceptionClass: KClass<T>,
        mapper: (T) -> E,
    ): ExceptionMappersStorage {
        synchronized(mappers) { mappers[resultClass to exceptionClass] = mapper as (Throwable) -> Any }
        return this
    }

    /** The mapper of the exception's own class, else of its nearest superclass; a text without one is its message. */
    fun <E : Any> find(resultClass: KClass<E>, throwable: Throwable): ((Throwable) -> Any)? {
        var cls: Class<*>? = throwable.javaClass
        while (cls != null) {
            synchronized(mappers) { mappers[resultClass to cls!!.kotlin] }?.let { return it }
            cls = cls.superclass
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified E : Any> throwableMapper(): (Throwable) -> E = { e ->
        (find(E::class, e)?.invoke(e)
            ?: if (E::class == StringDesc::class) (e.message ?: e.toString()).desc() else error("No mapper for $e")) as E
    }
}
