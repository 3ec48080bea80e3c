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

/** A charge of the basket as its screens list it: its name, type and formatted price. */
data class DisplayAdjustment(val name: String, val type: AdjustmentType, val price: String)

/** An error the menu's screens show in a dialog. */
data class DisplayErrorMessage(val message: String)
