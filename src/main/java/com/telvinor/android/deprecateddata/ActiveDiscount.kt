package com.telvinor.android.deprecateddata

import java.math.BigDecimal

/**
 * One use of a discount in a cart and what it took off.
 */
class ActiveDiscount(val discount: Discount, val discountPrice: BigDecimal)
