/*
 * Holds what XMLOrderRequestParser reads from an order answer's or block, with one setter per tag,
 * and the online-payment results extend it. A field stays null when its tag is missing or its text
 * is blank. A repeated tag overwrites the earlier value.
 */
package com.telvinor.android.requests.result;

/**
 * What the service answered to a placed order: its number and id, the customer's ids and the
 * food tracker links.
 */
public class OrderRequestResult extends RequestResult {

    /**
     * Set from the on tag's text, stored as sent with any surrounding whitespace.
     */
    private String orderNumber;
    private String orderId;
    /**
     * Set from the ci tag.
     */
    private String cid;
    private String clientId;
    /**
     * Set from ft, and the share link from sf.
     */
    private String foodTrackerUrl;
    private String shareFoodTrackUrl;

    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getFoodTrackerUrl() { return foodTrackerUrl; }
    public void setFoodTrackerUrl(String foodTrackerUrl) { this.foodTrackerUrl = foodTrackerUrl; }
    public String getShareFoodTrackUrl() { return shareFoodTrackUrl; }
    public void setShareFoodTrackUrl(String shareFoodTrackUrl) { this.shareFoodTrackUrl = shareFoodTrackUrl; }
}
