package checkpoint

/**
 * A screen that reports when it reaches its checkpoint (it is up and showing).
 */
interface Checkpointed {
    fun checkpoint()
}
