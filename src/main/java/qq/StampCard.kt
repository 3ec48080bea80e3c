package qq

import com.privomex.stampcards.api.network.RestaurantInfo
import com.privomex.stampcards.api.network.StampCardStatus

/** One restaurant's stamp cards as the stamp cards screen lists them: the stamps collected and the rewards issued. */
data class StampCard(
    val restaurant: RestaurantInfo?,
    val inProgress: List<StampCardStatus.StampCardInProgress>,
    val rewards: List<StampCardStatus.StampCardReward>,
)
