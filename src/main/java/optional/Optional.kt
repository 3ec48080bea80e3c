/*
 * Converts a java.util.Optional to a Kotlin nullable: its value, or null when it is empty.
 */
package optional

import java.util.Optional

fun <T : Any> Optional<T>.toNullable(): T? = orElse(null)
