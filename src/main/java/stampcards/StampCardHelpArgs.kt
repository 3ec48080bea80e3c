package stampcards

/** A restaurant's stamp card as its help sheets show it. */
data class StampCardDetails(
    val restaurantName: String,
    val stampsCollected: Int,
    val stampsRequired: Int,
    val rewardValue: Double,
)

/** What a stamp card help sheet is opened for. */
sealed class StampCardHelpArgs {
    abstract val details: StampCardDetails

    /** How stamp cards work in general. */
    data class GeneralInfo(override val details: StampCardDetails) : StampCardHelpArgs()

    /** The stamp card of the restaurant shown. */
    data class Restaurant(override val details: StampCardDetails) : StampCardHelpArgs()
}
