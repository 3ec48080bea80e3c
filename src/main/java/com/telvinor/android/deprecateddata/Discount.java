/*
 * Holds a menu discount's settings as plain fields with getters and setters and no logic of its
 * own; the code that reads it decides how they combine. Only orderMode and idGroups have defaults,
 * and every other reference field stays null until it is set.
 */
package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu discount as CartTools reads it. Type "1" discounts products, "2" every nth product,
 * "3" a combination and "4" the order. Of price (a fixed price), amount and percentage, the
 * first one set applies.
 */
public class Discount implements Serializable {
    private String id;
    private String name;
    private String description;
    private String type;
    /**
     * Defaults to DELIVERY_AND_PICKUP, the same value ProductSize falls back to when its mode is
     * unknown, so a discount whose mode is never set is not tied to a single mode.
     */
    private OrderMode orderMode = OrderMode.DELIVERY_AND_PICKUP;
    /**
     * Starts as an empty list rather than null, so readers can loop over the groups of a discount
     * that never had any set; each group is a list of ids.
     */
    private List<List<String>> idGroups = new ArrayList<>();
    private String productNumber;
    private boolean calculateSideDishes;
    private boolean repeat;
    private BigDecimal minimumAmount;
    /**
     * price, amount and percentage stay null until set. Null is what marks one of them as not set
     * when the first set one is chosen, so readers must check for null before using any of them.
     */
    private BigDecimal price;
    private BigDecimal amount;
    private BigDecimal percentage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public OrderMode getOrderMode() { return orderMode; }
    public void setOrderMode(OrderMode orderMode) { this.orderMode = orderMode; }
    /**
     * Returns the stored list itself, so changes made through it change the discount.
     */
    public List<List<String>> getIDGroups() { return idGroups; }
    /**
     * Stores the given list as it is; passing null replaces the empty default, and later iteration
     * over the groups then fails.
     */
    public void setIDGroups(List<List<String>> idGroups) { this.idGroups = idGroups; }
    public String getProductNumber() { return productNumber; }
    public void setProductNumber(String productNumber) { this.productNumber = productNumber; }
    public boolean calculateSideDishes() { return calculateSideDishes; }
    public void setCalculateSideDishes(boolean calculateSideDishes) { this.calculateSideDishes = calculateSideDishes; }
    public boolean repeat() { return repeat; }
    public void setRepeat(boolean repeat) { this.repeat = repeat; }
    public BigDecimal getMinimumAmount() { return minimumAmount; }
    public void setMinimumAmount(BigDecimal minimumAmount) { this.minimumAmount = minimumAmount; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public BigDecimal getPercentage() { return percentage; }
    public void setPercentage(BigDecimal percentage) { this.percentage = percentage; }
}
