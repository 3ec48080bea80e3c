package money

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface MoneyFormatter {
    /** [amount] in the market's currency, as shown to the user (e.g. "£2.50"). */
    fun format(amount: Double): String
}
