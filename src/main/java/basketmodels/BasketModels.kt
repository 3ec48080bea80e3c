package basketmodels

/** The kinds of charge a basket adds to its items; some have an information sheet. */
enum class AdjustmentType {
    ServiceFee,
    BagFee,
    ItemDepositGroup,
    ShareMyBalance,
    SmallOrderFee,
    Unknown,
}

/** An error the menu's screens show in a dialog. */
data class DisplayErrorMessage(val message: String)
