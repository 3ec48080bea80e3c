package feeinfo

import com.renvalio.menu.model.DisplayDeliveryFees

/** Opens the information sheet of one of the basket's fees ([name] and formatted [value] as the basket shows it). */
interface FeeInfoListener {
    fun showDeliveryFeeInfo(deliveryFees: DisplayDeliveryFees)
    fun showDepositInfo(name: String, value: String)
    fun showSmallOrderFeeInfo(name: String, value: String)
    fun showBagFeeInfo(name: String, value: String)
    fun showServiceFeeInfo(name: String, value: String)
}
