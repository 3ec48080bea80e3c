package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.math.BigDecimal;

/**
 * The bag charged with an order, as CartTools reads it: one bag for a non-empty cart, as the
 * newer cart charges it. deliveryMethod holds the OrderMode type as text.
 */
public class PlasticBag {
    private String deliveryMethod;
    private BigDecimal deliveryPrice = BigDecimal.ZERO;
    private BigDecimal pickupPrice = BigDecimal.ZERO;

    public String getDeliveryMethod() { return deliveryMethod; }
    public void setDeliveryMethod(String deliveryMethod) { this.deliveryMethod = deliveryMethod; }
    public void setDeliveryPrice(BigDecimal deliveryPrice) { this.deliveryPrice = deliveryPrice; }
    public void setPickupPrice(BigDecimal pickupPrice) { this.pickupPrice = pickupPrice; }

    public int getNumberOfBags(BigDecimal currentOrderPrice, int cartSize) {
        return cartSize > 0 ? 1 : 0;
    }

    public BigDecimal getBagsPrice(OrderMode orderMode, int numberOfBags) {
        BigDecimal price = orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) ? pickupPrice : deliveryPrice;
        return price.multiply(BigDecimal.valueOf(numberOfBags));
    }
}
