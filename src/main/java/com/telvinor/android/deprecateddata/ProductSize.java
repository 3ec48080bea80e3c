/*
 * Holds one size's prices, its side dishes and its mode text, picks the price for an order mode,
 * reads the mode it is sold for out of that text, and copies itself. The prices start at zero and
 * the side dish list starts empty.
 */
package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One size of a product. Pickup and dine-in use the pickup price. deliveryMethod holds the
 * OrderMode type as text, or null when unknown.
 */
public class ProductSize implements Serializable {
    private String sizeid;
    private String name;
    private BigDecimal deliveryPrice = BigDecimal.ZERO;
    private BigDecimal pickupPrice = BigDecimal.ZERO;
    private boolean excludedFromMinimum;
    private String deliveryMethod;
    private List<Choice> sidedishesList = new ArrayList<>();

    public String getSizeid() { return sizeid; }
    public void setSizeid(String sizeid) { this.sizeid = sizeid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getDeliveryPrice() { return deliveryPrice; }
    public void setDeliveryPrice(BigDecimal deliveryPrice) { this.deliveryPrice = deliveryPrice; }
    public BigDecimal getPickupPrice() { return pickupPrice; }
    public void setPickupPrice(BigDecimal pickupPrice) { this.pickupPrice = pickupPrice; }
    public boolean isExcludedFromMinimum() { return excludedFromMinimum; }
    public void setExcludedFromMinimum(boolean excludedFromMinimum) { this.excludedFromMinimum = excludedFromMinimum; }
    public String getDeliveryMethod() { return deliveryMethod; }
    public void setDeliveryMethod(String deliveryMethod) { this.deliveryMethod = deliveryMethod; }
    public List<Choice> getSidedishesList() { return sidedishesList; }
    public void setSidedishesList(List<Choice> sidedishesList) { this.sidedishesList = sidedishesList; }

    /**
     * Same rule as Choice.getPrice: any other mode, DELIVERY_AND_PICKUP included, gets the
     * delivery price. orderMode must not be null.
     */
    public BigDecimal getPrice(OrderMode orderMode) {
        return orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) ? pickupPrice : deliveryPrice;
    }

    /**
     * The order mode this size is sold for, read from deliveryMethod; DELIVERY_AND_PICKUP (sold for
     * every mode) when it is unknown or not a number.
     */
    public OrderMode getOrderMode() {
        if (deliveryMethod == null) return OrderMode.DELIVERY_AND_PICKUP;
        try {
            // Surrounding spaces are trimmed, so " 2 " parses as 2. Text that is not a whole
            // number, such as "abc", throws NumberFormatException and falls through to the catch.
            // DELIVERY_AND_PICKUP is also passed as getValue's fallback argument, matching the
            // other two fallbacks.
            return OrderMode.getValue(Integer.parseInt(deliveryMethod.trim()), OrderMode.DELIVERY_AND_PICKUP);
        } catch (NumberFormatException e) {
            return OrderMode.DELIVERY_AND_PICKUP;
        }
    }

    public ProductSize copy() {
        ProductSize size = new ProductSize();
        size.sizeid = sizeid;
        size.name = name;
        size.deliveryPrice = deliveryPrice;
        size.pickupPrice = pickupPrice;
        size.excludedFromMinimum = excludedFromMinimum;
        size.deliveryMethod = deliveryMethod;
        // The list is new but holds the same Choice objects as the original, unlike Product.copy,
        // which copies each chosen side dish. Changing a Choice through either size's list changes
        // it for both.
        size.sidedishesList = new ArrayList<>(sidedishesList);
        return size;
    }
}
