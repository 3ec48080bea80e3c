package core

/**
 * The clock, behind a class so that time can be set in tests.
 */
open class SystemTimeProvider {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
