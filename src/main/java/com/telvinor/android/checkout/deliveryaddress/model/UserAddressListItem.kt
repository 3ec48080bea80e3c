package com.telvinor.android.checkout.deliveryaddress.model

/** An entry of the checkout's saved-address picker: one of the account's addresses, or "add a new address". */
sealed interface UserAddressListItem

/** A saved address of the account, written on one line. */
data class UserAddressUiModel(val userAddressId: String, val formattedAddress: String) : UserAddressListItem

/** The picker's first entry: type in a new address. */
object AddNewAddressUiModel : UserAddressListItem

/** Whether the picker lists any of the account's saved addresses, beside "add a new address". */
fun List<UserAddressListItem>.hasAddresses(): Boolean = any { it is UserAddressUiModel }
