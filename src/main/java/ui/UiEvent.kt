package ui

/**
 * A typed analytics event: its Iglu schema, its payload and the contexts sent with it.
 */
open class UiEvent<T>(
    override val schema: String,
    val payload: T,
    open var contexts: List<SelfDescribing>,
) : SelfDescribing
