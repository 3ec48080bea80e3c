/*
 * Turns a loaded order, its restaurant and the user's country and language into the list of UI
 * rows shown on the order details screen. The screen callbacks passed to mapToUiModel are captured
 * in row actions, so the mapper itself never triggers navigation. While loading, it returns
 * skeleton rows. With no order, it returns a single error row with retry. Otherwise it stacks a
 * promotion slot, a tracker or order-number row, an optional tipping slot, mode-specific info, a
 * short receipt and a support slot. All visible text comes from TextProvider keys, and address
 * lines go through the injected AddressFormatter.
 */
package com.telvinor.android.orderdetails.mapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.orderdetails.R
import com.telvinor.android.orderdetails.uimodel.CustomerSupportUiModel
import com.telvinor.android.orderdetails.uimodel.HeaderUiModel
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.orderdetails.uimodel.OrderDetailsUiModel
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import com.telvinor.android.orderdetails.uimodel.ShareFoodTrackerUiModel
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.isActiveOrder
import com.telvinor.android.repositories.restaurant.model.Restaurant

import java.math.BigDecimal

import javax.inject.Inject

import kotlin.comparisons.maxOf

/**
 * Has no state of its own besides the formatter, so one instance can map any number of orders.
 */
class OrderDetailsUiMapper @Inject constructor(
    private val addressFormatter: AddressFormatter
) {

    @Suppress("LongParameterList")
    fun mapToUiModel(
        referralScreen: OrderDetailsReferralScreen,
        orderDetails: OrderDetails?,
        restaurant: Restaurant?,
        plasticBag: PlasticBag?,
        isLoading: Boolean,
        isReorderAvailable: Boolean?,
        country: Country,
        language: Language,
        retry: () -> Unit,
        reorder: () -> Unit,
        openOrderNumber: (String) -> Unit,
        shareOrder: (shareFoodTrackerUiModel: ShareFoodTrackerUiModel) -> Unit,
        openDetailedReceipt: () -> Unit,
        openMap: (mapUri: String) -> Unit
    ): OrderDetailsUiModel {
        // The header is built before the loading and null checks, so every branch, including
        // skeleton and error, shows the same title and icon.
        val headerUiModel = generateHeaderUiModel(referralScreen, country)
        val itemModel = mutableListOf<ListItemUiModel>()

        // Loading wins over any order data passed alongside it, and customer support stays null
        // until a real order is mapped.
        if (isLoading) {
            itemModel.add(ListItemUiModel.AddressSkeleton)
            itemModel.add(ListItemUiModel.ShortReceipt.Skeleton)
            return OrderDetailsUiModel(
                header = headerUiModel,
                items = itemModel,
                customerSupport = null
            )
        }

        // A null order after loading has finished is treated as a failed fetch; the error row's
        // button calls retry.
        if (orderDetails == null) {
            itemModel.add(generateEmptyScreenUiModel { retry() })
            return OrderDetailsUiModel(
                header = headerUiModel,
                items = itemModel,
                customerSupport = null
            )
        }

        itemModel.add(ListItemUiModel.PromotionBannerContainer)
        // Dine-in orders show the order number row instead of the tracker, and other modes show a
        // tracker only when its URL is not blank.
        if (orderDetails.orderMode == OrderMode.DINE_IN) {
            itemModel.add(generateOrderNumberUiModel(orderDetails, openOrderNumber))
        } else {
            if (orderDetails.foodTrackerUrl.isNotBlank()) {
                itemModel.add(generateFoodTrackerUiModel(orderDetails, country, language, shareOrder))
            }
        }

        // The tipping slot needs both an unexpired tipping status and delivery mode, so pickup and
        // dine-in never get it.
        if (!orderDetails.tippingStatus.expired && orderDetails.orderMode == OrderMode.DELIVERY) {
            itemModel.add(ListItemUiModel.TippingContainer)
        }

        // Any order mode other than these three gives no info row. Pickup also gives none when the
        // restaurant is null.
        val infoUiModel = when (orderDetails.orderMode) {
            OrderMode.DELIVERY -> generateDeliveryInfoUiModel(orderDetails, country)
            OrderMode.PICKUP -> generatePickupInfoUiModel(orderDetails, restaurant, openMap)
            OrderMode.DINE_IN -> generateDineInInfoUiModel(orderDetails)
            else -> null
        }

        // distinct() leaves one row per group of equal products, and generateReceiptItemUiModel
        // counts the equal entries again. For example, products [A, A, B] yield two rows, A with
        // quantity 2 and B with quantity 1.
        val receiptItems = orderDetails.products
            .distinct()
            .mapNotNull { product ->
                generateReceiptItemUiModel(orderDetails, product, plasticBag, country, language)
            }

        // A null isReorderAvailable is treated as false, so the reorder button is hidden until
        // availability is known.
        val shortReceiptUiModel = generateShortReceiptUiModel(
            orderDetails,
            isReorderAvailable == true,
            country,
            language,
            receiptItems,
            openDetailedReceipt,
            reorder
        )

        // For an active order the delivery, pickup or dine-in info leads and the receipt follows.
        // For a finished order the receipt comes first.
        if (orderDetails.isActiveOrder) {
            infoUiModel?.let { itemModel.add(it) }
            itemModel.add(shortReceiptUiModel)
        } else {
            itemModel.add(shortReceiptUiModel)
            infoUiModel?.let { itemModel.add(it) }
        }
        // The support slot is always last, and its data is passed separately as customerSupport.
        itemModel.add(ListItemUiModel.CustomerSupportContainer)

        val customerSupportUiModel = CustomerSupportUiModel(
            orderNumber = orderDetails.orderNumber
        )
        return OrderDetailsUiModel(
            header = headerUiModel,
            items = itemModel,
            customerSupport = customerSupportUiModel
        )
    }

    private fun generateHeaderUiModel(
        referralScreen: OrderDetailsReferralScreen,
        country: Country
    ): HeaderUiModel {
        // Arriving from checkout gives a close icon plus the country logo. Any other referral
        // gives an up arrow and no logo.
        return HeaderUiModel(
            title = TextProvider.get("order_details", "header", "title"),
            upActionIcon = if (referralScreen == OrderDetailsReferralScreen.CHECKOUT) {
                R.drawable.ic_action_close_white
            } else {
                R.drawable.ic_action_up_white
            },
            logoUrl = if (referralScreen == OrderDetailsReferralScreen.CHECKOUT) country.logoUrl else null
        )
    }

    private fun generateEmptyScreenUiModel(
        retry: () -> Unit
    ): ListItemUiModel {
        return ListItemUiModel.EmptyScreen(
            title = TextProvider.get("order_details", "empty_state", "details_error_title"),
            description = TextProvider.get("order_details", "empty_state", "error_message"),
            buttonText = TextProvider.get("order_details", "empty_state", "error_button"),
            buttonAction = { retry() }
        )
    }

    /**
     * The button passes the order number back through openOrderNumber, so the caller decides what
     * to open.
     */
    private fun generateOrderNumberUiModel(
        orderDetails: OrderDetails,
        openOrderNumber: (orderNumber: String) -> Unit
    ): ListItemUiModel {
        return ListItemUiModel.OrderNumber(
            restaurantName = orderDetails.restaurantName,
            orderNumber = orderDetails.orderNumber,
            buttonAction = { openOrderNumber(orderDetails.orderNumber) }
        )
    }

    /**
     * The share text is built only when the button is tapped, replacing the $restaurantname,
     * $sitename and $link placeholders with the restaurant name, the country's platform name and
     * the sharable tracker URL.
     */
    private fun generateFoodTrackerUiModel(
        orderDetails: OrderDetails,
        country: Country,
        language: Language,
        shareOrder: (shareFoodTrackerUiModel: ShareFoodTrackerUiModel) -> Unit
    ): ListItemUiModel {
        // The lang parameter is appended with ? when the URL has no query yet and with &
        // otherwise. A URL ending in "?id=5" therefore becomes "?id=5&lang=" plus the ISO code.
        val foodTrackerUrl = orderDetails.foodTrackerUrl +
            orderDetails.foodTrackerUrl.getQueryCharacter() + "lang=${language.iso}"
        return ListItemUiModel.FoodTracker(
            title = TextProvider.get("order_details", "empty_state", "details_error_title"),
            description = TextProvider.get("order_details", "empty_state", "error_message"),
            buttonText = TextProvider.get("order_details", "empty_state", "error_button"),
            foodTrackerUrl = foodTrackerUrl,
            duration = 10000L,
            buttonAction = {
                shareOrder(
                    ShareFoodTrackerUiModel(
                        shareUrlMessage = TextProvider.get("foodtracker", "social_media", "share_url_message")
                            .replace("\$restaurantname", orderDetails.restaurantName)
                            .replace("\$sitename", country.platformName)
                            .replace("\$link", orderDetails.foodTrackerSharableUrl),
                        shareUrlTitle = TextProvider.get("foodtracker", "social_media", "share_tracking_link")
                    )
                )
            }
        )
    }

    /**
     * Only checks for any "?" in the string, without parsing the URL.
     */
    private fun String.getQueryCharacter(): String {
        return if (this.contains("?")) "&" else "?"
    }

    private fun generateDeliveryInfoUiModel(
        orderDetails: OrderDetails,
        country: Country
    ): ListItemUiModel {
        // The title switches between present and past wording depending on whether the order is
        // still active.
        val title = if (orderDetails.isActiveOrder) {
            TextProvider.get("order_details", "details", "delivery_title_present")
        } else {
            TextProvider.get("order_details", "details", "delivery_title_past")
        }

        val notesLabel = TextProvider.get("order_details", "details", "notes")

        // With no delivery address both the formatted line and the extra details fall back to
        // empty values instead of null.
        val formattedAddress = orderDetails.deliveryAddress?.let { getFormattedAddress(it, country) }.orEmpty()
        val addressExtraDetails = orderDetails.deliveryAddress?.getAddressExtraDetails().orEmpty()

        val notes = orderDetails.deliveryNote

        return ListItemUiModel.DeliveryInfo(
            title = title,
            notesLabel = notesLabel,
            formattedAddress = formattedAddress,
            addressExtraDetails = addressExtraDetails,
            notes = notes
        )
    }

    /**
     * Returns null when the restaurant is unknown, and the caller then adds no info row.
     */
    private fun generatePickupInfoUiModel(
        orderDetails: OrderDetails,
        restaurant: Restaurant?,
        openMap: (mapUri: String) -> Unit
    ): ListItemUiModel? {
        return restaurant?.let {
            val formattedAddress = it.getFormattedAddress(withPostcode = true)
            // Builds a geo URI from the restaurant coordinates, with the formatted address
            // (postcode included) as the search query, for the map button to hand to openMap.
            val mapUri =
                "geo:${restaurant.address.latitude},${restaurant.address.longitude}?q=$formattedAddress"
            ListItemUiModel.PickUpInfo(
                title = if (orderDetails.isActiveOrder) {
                    TextProvider.get("order_details", "details", "pickup_title_present")
                } else {
                    TextProvider.get("order_details", "details", "pickup_title_past")
                },
                formattedAddress = formattedAddress,
                mapButtonText = TextProvider.get("order_details", "details", "button_open_in_maps"),
                mapAction = { openMap(mapUri) }
            )
        }
    }

    /**
     * notesDescription is always null here. The location comes from the delivery note, and the
     * notes text depends on whether the order is active.
     */
    private fun generateDineInInfoUiModel(orderDetails: OrderDetails): ListItemUiModel {
        return ListItemUiModel.DineInInfo(
            title = TextProvider.get("order_details", "details", "dinein_info"),
            notes = if (orderDetails.isActiveOrder) {
                TextProvider.get("order_details", "details", "dinein_notes_present")
            } else {
                TextProvider.get("order_details", "details", "dinein_notes_past")
            },
            location = getDineInLocation(orderDetails.deliveryNote),
            notesLabel = TextProvider.get("order_details", "details", "notes"),
            notesDescription = null
        )
    }

    // The note holds the country's dine-in order description followed by the location
    private fun getDineInLocation(entry: String): String {
        // Removes every occurrence of the country description string, so whatever text remains is
        // returned as the location. A note without the description is returned unchanged.
        val description = entry.replace(
            TextProvider.getForCountry("checkout", "dine_in", "order_description"),
            ""
        )
        return description
    }

    /**
     * Returns null to drop a row, which mapNotNull in the caller filters out.
     */
    private fun generateReceiptItemUiModel(
        orderDetails: OrderDetails,
        product: OrderDetailsProduct,
        plasticBag: PlasticBag?,
        country: Country,
        language: Language
    ): ReceiptItemUiModel? {
        // The plastic bag is left out of the receipt items when its id matches the product's id.
        if (product.productId == plasticBag?.id) {
            return null
        }

        // Counts entries equal to this product in the full list, not the distinct one, to get the
        // quantity.
        val count = orderDetails.products.count { it == product }
        val name = product.name.orEmpty()
        val additionNames = product.additions.joinToString(", ", transform = { it.name.orEmpty() })
        val remark = product.remark
        // The line price is the per-item total times the count. For example, a total of 4.50 with
        // a count of 2 gives 9.00 before currency formatting.
        val price = product.totalPrice.multiply(BigDecimal.valueOf(count.toLong())).asCurrencyString(country, language)
        return ReceiptItemUiModel(
            quantity = count,
            name = name,
            additions = additionNames,
            note = remark,
            price = price
        )
    }

    @Suppress("LongParameterList")
    private fun generateShortReceiptUiModel(
        orderDetails: OrderDetails,
        isReorderAvailable: Boolean,
        country: Country,
        language: Language,
        orderItems: List<ReceiptItemUiModel>,
        openDetailedReceipt: () -> Unit,
        reorder: () -> Unit
    ): ListItemUiModel {
        // Amount left after voucher and Takeaway Pay, never below zero
        val totalAmount = orderDetails.totalPrice
            .subtract(orderDetails.voucher)
            .subtract(orderDetails.takeawayPay)
            .let { price -> maxOf(price, BigDecimal.ZERO) }

        // The total shown is the price minus the voucher and Takeaway Pay, clamped at zero. For
        // example, 20 - 5 - 18 = -3 is shown as 0.
        return ListItemUiModel.ShortReceipt.Card(
            logoUrl = orderDetails.restaurantLogoUrl,
            restaurantName = orderDetails.restaurantName,
            orderNumber = TextProvider.get("order_details", "details", "order_no")
                .replace("\$order", orderDetails.orderNumber),
            orderItems = orderItems,
            totalLabel = TextProvider.get("order_details", "details", "total"),
            totalAmount = totalAmount.asCurrencyString(country, language),
            viewReceiptText = TextProvider.get("order_details", "details", "view_receipt"),
            viewReceiptAction = { openDetailedReceipt() },
            orderAgainUiModel = if (isReorderAvailable) {
                ListItemUiModel.ShortReceipt.Card.OrderAgainUiModel(
                    labelText = TextProvider.get("order_details", "details", "button_reorder"),
                    action = { reorder() }
                )
            } else {
                null
            }
        )
    }

    /**
     * Adds labelled lines in a fixed order and skips fields that are null or blank, so an address
     * with only a floor yields a single "label: value" line.
     */
    private fun DeliveryAddress.getAddressExtraDetails(): List<String> {
        return mutableListOf<String>().apply {
            apartmentName?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_apartment"), it))
            }
            intercom?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_intercom"), it))
            }
            accessCode?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("checkout2", "delivery_address", "label_access_code"), it))
            }
            entrance?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_entrance"), it))
            }
            floor?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_floor"), it))
            }
            flatNumber?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("checkout2", "delivery_address", "label_flat_number"), it))
            }
            door?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("checkout2", "delivery_address", "label_door"), it))
            }
            stock?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_floor"), it))
            }
            companyName?.takeIf { it.isNotBlank() }?.let {
                add(getFormattedLabel(TextProvider.get("order_details", "details", "address_company"), it))
            }
        }
    }

    /**
     * Joins a label and a value as "label: value", for example "Floor: 3".
     */
    private fun getFormattedLabel(label: String, param: String): String {
        return "$label: $param"
    }

    /**
     * Passes null as the house number because the street field already holds both street name and
     * number. Postcode and city are joined with a space, and a missing postcode is dropped. A null
     * formatter result becomes an empty string.
     */
    private fun getFormattedAddress(deliveryAddress: DeliveryAddress, country: Country): String {
        return addressFormatter(
            street = deliveryAddress.streetNameAndHouseNumber.text,
            houseNumber = null,
            cityCountry = listOfNotNull(deliveryAddress.postcode?.text, deliveryAddress.city.text).joinToString(" "),
            cityCountryCode = country.isoCode
        ).orEmpty()
    }
}
