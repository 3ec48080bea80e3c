package servicetype

/** The checkout's service type, as the checkout service names it in lower case ("delivery", "collection"). */
enum class UiEvent {
    DELIVERY,
    COLLECTION,
}
