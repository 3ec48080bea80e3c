package deliveryfees

/** Receives the delivery fee bands as rows, already formatted, lowest order value first. */
interface DeliveryFeeBandsCallback {
    fun addOverBand(orderValue: String, deliveryPrice: String)

    fun addUnderBand(orderValue: String, deliveryPrice: String)

    fun addRangeBand(orderValueFrom: String, orderValueTo: String, deliveryPrice: String)
}
