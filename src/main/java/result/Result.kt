package result

/**
 * A value, or the error that took its place.
 */
sealed class Result<out E, out V> {
    data class Success<out V>(val value: V) : Result<Nothing, V>()
    data class Error<out E>(val value: E) : Result<E, Nothing>()
}

object Results {
    fun <V> success(value: V): Result<Nothing, V> = Result.Success(value)

    fun <E> failure(error: E): Result<E, Nothing> = Result.Error(error)
}
