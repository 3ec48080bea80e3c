package consumermodel

import kotlinx.serialization.Serializable

/**
 * The credit a paycode added to the consumer's account.
 */
@Serializable
data class ApplyPaycodeResponse(
    val amount: Double = 0.0,
    val balance: Double = 0.0,
)
