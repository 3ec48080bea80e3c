package delivery

/** The way an order reaches its customer, as the menu's fee sheets and group orders carry it. */
enum class DeliveryServiceType {
    DELIVERY,
    COLLECTION,
}
