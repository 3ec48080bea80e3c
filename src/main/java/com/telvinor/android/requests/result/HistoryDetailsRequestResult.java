package com.telvinor.android.requests.result;

import com.telvinor.android.deprecateddata.DeprecatedOrder;

/**
 * The past order whose details were asked for, filled in with its payment method and products.
 */
public class HistoryDetailsRequestResult extends RequestResult {

    private DeprecatedOrder order;

    public DeprecatedOrder getOrder() { return order; }
    public void setOrder(DeprecatedOrder order) { this.order = order; }
}
