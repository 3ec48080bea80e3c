/*
 * Holds a side dish's id, name and two prices, picks the price that applies to an order mode and
 * copies itself. Both prices start at zero, so a price that was never set adds nothing to a line's
 * total.
 */
package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A side dish chosen with a product. Pickup and dine-in use the pickup price.
 */
public class Choice implements Serializable {
    private String choiceID;
    private String name;
    private BigDecimal deliveryPrice = BigDecimal.ZERO;
    private BigDecimal pickupPrice = BigDecimal.ZERO;
    private boolean excludedFromMinimum;

    public String getChoiceID() { return choiceID; }
    public void setChoiceID(String choiceID) { this.choiceID = choiceID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getDeliveryPrice() { return deliveryPrice; }
    public void setDeliveryPrice(BigDecimal deliveryPrice) { this.deliveryPrice = deliveryPrice; }
    public BigDecimal getPickupPrice() { return pickupPrice; }
    public void setPickupPrice(BigDecimal pickupPrice) { this.pickupPrice = pickupPrice; }
    public boolean isExcludedFromMinimum() { return excludedFromMinimum; }
    public void setExcludedFromMinimum(boolean excludedFromMinimum) { this.excludedFromMinimum = excludedFromMinimum; }

    /**
     * Any other mode, DELIVERY_AND_PICKUP included, gets the delivery price. For example, with
     * pickupPrice 1.50 and deliveryPrice 2.00, PICKUP gives 1.50 and DELIVERY_AND_PICKUP gives
     * 2.00. orderMode must not be null.
     */
    public BigDecimal getPrice(OrderMode orderMode) {
        return orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) ? pickupPrice : deliveryPrice;
    }

    /**
     * Every field is a String, a BigDecimal or a boolean. Sharing the immutable values is enough,
     * so setting a field on either object leaves the other unchanged.
     */
    public Choice copy() {
        Choice choice = new Choice();
        choice.choiceID = choiceID;
        choice.name = name;
        choice.deliveryPrice = deliveryPrice;
        choice.pickupPrice = pickupPrice;
        choice.excludedFromMinimum = excludedFromMinimum;
        return choice;
    }
}
