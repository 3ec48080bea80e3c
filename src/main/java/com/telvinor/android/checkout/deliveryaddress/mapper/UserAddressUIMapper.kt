/*
 * Builds the checkout delivery-address list from the user's saved addresses and drops any address
 * whose formatted text is null or blank. The list opens with the add-new-address entry, and the
 * matching domain addresses are returned alongside it. As a result, UI index i+1 pairs with domain
 * index i.
 */
package com.telvinor.android.checkout.deliveryaddress.mapper

import com.telvinor.android.checkout.deliveryaddress.model.AddNewAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressListItem
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressUiModel
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.userinfo.models.UserAddress
import javax.inject.Inject

class UserAddressUIMapper @Inject constructor(
    private val formatAddress: AddressFormatter
) {
    data class MappingResult(
        val uiModel: List<UserAddressListItem>,
        val domainModel: List<UserAddress>
    )

    fun mapUserAddressListToUiModel(addresses: List<UserAddress>): MappingResult {
        /**
         * Keeping each UI item paired with its source address keeps both output lists aligned
         * after filtering. For example, three addresses with a blank second one give UI [add-new,
         * first, third] and domain [first, third].
         */
        val mapped = addresses.mapNotNull { address ->
            val mappedAddress = mapUserAddressToUiModel(address) ?: return@mapNotNull null
            Pair(mappedAddress, address)
        }
        /**
         * An empty input still yields a UI list holding only the add-new entry, together with an
         * empty domain list.
         */
        return MappingResult(
            listOf(AddNewAddressUiModel) + mapped.map { it.first },
            mapped.map { it.second }
        )
    }

    fun mapUserAddressToUiModel(domainModel: UserAddress): UserAddressUiModel? {
        // A null or blank formatted string returns null, which removes the address from the list
        // built above.
        val formatted = formatAddress(domainModel)?.takeIf { it.isNotBlank() } ?: return null
        return UserAddressUiModel(
            userAddressId = domainModel.addressId,
            formattedAddress = formatted
        )
    }
}
