/*
 * Builds the ordered list of short info chips shown under a search result, picking each chip's
 * text and icon from the order mode and the open, pre-order or closed status. Delivery cards get a
 * time, pre-order or closed notice, then fee and minimum order only while the place can take
 * orders. Pickup cards get a pre-order or closed notice, then distance and address. Text comes
 * from the injected sub-mappers or from TextProvider lookups for fixed phrases, and any other
 * order mode yields an empty list.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.Status
import com.telvinor.android.search.R
import com.telvinor.android.search.model.AdditionalInfo
import java.math.BigDecimal
import javax.inject.Inject

internal class AdditionalInfoUiMapper @Inject constructor(
    private val deliveryTimeUiMapper: DeliveryTimeUiMapper,
    private val deliveryFeeUiMapper: DeliveryFeeUiMapper,
    private val minimumOrderUiMapper: MinimumOrderUiMapper,
    private val distanceMetresUiMapper: DistanceMetresUiMapper
) {
    /**
     * Returns a new list on each call with entries in insertion order; the position field is set
     * on each entry by hand rather than taken from its list index.
     */
    fun mapToUi(
        orderMode: OrderModeDomainEnum,
        countryCode: String,
        languageCode: String,
        countryDefaultLanguageIso: String,
        status: Status,
        duration: Int,
        deliveryFeeDefault: BigDecimal,
        minOrderValue: BigDecimal,
        address: String,
        distanceMetres: Int?
    ): List<AdditionalInfo> {
        val additionalInfo = mutableListOf<AdditionalInfo>()

        when (orderMode) {
            OrderModeDomainEnum.DELIVERY -> {
                when (status) {
                    // An open delivery place shows its duration in minutes, formatted by
                    // DeliveryTimeUiMapper.
                    Status.Opened -> {
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = deliveryTimeUiMapper.mapToUi(duration),
                                icon = R.drawable.ic_clock_white
                            )
                        )
                    }
                    is Status.PreOrder -> {
                        // The literal "$time" placeholder in the fetched text is replaced by
                        // nextAvailableHour from the PreOrder status, so a text such as "from
                        // $time" with "18:00" becomes "from 18:00".
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = TextProvider.get("restaurants", "restaurant", "preorder_time_abbrev")
                                    .replace("\$time", status.nextAvailableHour),
                                icon = R.drawable.ic_clock_white
                            )
                        )
                    }
                    // stayInOneLine keeps the closed notice on a single line; the check below
                    // skips Closed, so a closed delivery card has just this one entry.
                    Status.Closed -> {
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = TextProvider.get("restaurants", "general", "closed_for_delivery"),
                                icon = R.drawable.ic_clock_white,
                                stayInOneLine = true
                            )
                        )
                    }
                }

                // Opened and PreOrder both add fee and minimum, so either gives three delivery
                // entries: time or pre-order, fee, then minimum.
                if (status is Status.Opened || status is Status.PreOrder) {
                    additionalInfo.add(
                        AdditionalInfo(
                            position = 1,
                            text = deliveryFeeUiMapper.mapToUi(
                                deliveryFeeDefault,
                                countryCode,
                                languageCode,
                                countryDefaultLanguageIso
                            ),
                            icon = R.drawable.ic_bike_white
                        )
                    )

                    additionalInfo.add(
                        AdditionalInfo(
                            position = 2,
                            text = minimumOrderUiMapper.mapToUi(
                                minOrderValue,
                                countryCode,
                                languageCode,
                                countryDefaultLanguageIso
                            ),
                            icon = R.drawable.ic_bag_white
                        )
                    )
                }
            }
            OrderModeDomainEnum.PICKUP -> {
                when (status) {
                    // An open pickup place adds no time entry, so its list starts with the
                    // distance chip, or with the address when distance is null.
                    Status.Opened -> {}
                    is Status.PreOrder -> {
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = TextProvider.get("restaurants", "restaurant", "preorder_time_abbrev")
                                    .replace("\$time", status.nextAvailableHour),
                                icon = R.drawable.ic_clock_white
                            )
                        )
                    }
                    Status.Closed -> {
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = TextProvider.get("restaurants", "general", "closed_for_pickup"),
                                icon = R.drawable.ic_clock_white,
                                stayInOneLine = true
                            )
                        )
                    }
                }

                if (status is Status.Opened || status is Status.PreOrder) {
                    // The distance chip is added only when distanceMetres is non-null; inside run,
                    // this is that Int, formatted with the language code.
                    distanceMetres?.run {
                        additionalInfo.add(
                            AdditionalInfo(
                                position = 0,
                                text = distanceMetresUiMapper.mapToUi(this, languageCode),
                                icon = R.drawable.ic_arrow_white
                            )
                        )
                    }

                    // The address chip is added for every open or pre-order pickup, whatever the
                    // address holds, so such a list has one to three entries.
                    additionalInfo.add(
                        AdditionalInfo(
                            position = 1,
                            text = address,
                            icon = R.drawable.ic_marker_white
                        )
                    )
                }
            }
            else -> {}
        }
        return additionalInfo
    }
}
