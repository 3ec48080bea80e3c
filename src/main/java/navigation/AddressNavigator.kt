package navigation

/** The basket service's answer to a basket patch (StampCardsService.patchStampCardDiscountToggle). */
class AddressNavigator
