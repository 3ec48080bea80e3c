package consumermodel

import kotlinx.serialization.Serializable

/**
 * The consumer's account credit balance and its movements.
 */
@Serializable
data class AccountCreditHistory(
    val balance: Double = 0.0,
    val transactions: List<Transaction> = emptyList(),
) {
    @Serializable
    data class Transaction(val description: String? = null, val amount: Double = 0.0, val date: String? = null)
}
