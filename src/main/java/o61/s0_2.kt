/*
 * Gives StateFlow another name: s0_2<T> is StateFlow<T>.
 */
package o61

typealias s0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
