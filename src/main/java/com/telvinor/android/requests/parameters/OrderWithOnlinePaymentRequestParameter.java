/*
 * Carries everything an online-payment order request needs as plain mutable fields, each with a
 * getter and a setter. Nothing is checked or defaulted beyond Java's field defaults (null, false,
 * 0). getParameters gives a short description naming the restaurant, payment method, language,
 * country code and recurring payment value. It leaves out the client id, user details, coordinates
 * and place id.
 */
package com.telvinor.android.requests.parameters;

import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.enums.OrderMode;

/**
 * The order to reserve for online payment, who places it, where it goes and whether saved
 * payment details are used or saved (recurringPaymentValue).
 */
public class OrderWithOnlinePaymentRequestParameter implements RequestParameter {
    private DeprecatedOrder order;
    private Country country;
    private String language;
    private String clientId;
    private OnlinePaymentUserRequestParameter userParams;
    /**
     * The coordinates and the place id are held as text, not numbers, and stay null until they are
     * set.
     */
    private String latitude;
    private String longitude;
    private String placeId;
    /**
     * Stays false until setIsAddressAccurate is called; likewise paymentSecurityRequired stays
     * false and recurringPaymentValue stays 0 until set.
     */
    private boolean isAddressAccurate;
    private String packageName;
    private OrderMode orderMode;
    private int recurringPaymentValue;
    private boolean paymentSecurityRequired;

    public DeprecatedOrder getOrder() { return order; }
    public void setOrder(DeprecatedOrder order) { this.order = order; }
    public Country getCountry() { return country; }
    public void setCountry(Country country) { this.country = country; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public OnlinePaymentUserRequestParameter getUserParams() { return userParams; }
    public void setUserParams(OnlinePaymentUserRequestParameter userParams) { this.userParams = userParams; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getPlaceId() { return placeId; }
    public void setPlaceId(String placeId) { this.placeId = placeId; }
    public boolean getIsAddressAccurate() { return isAddressAccurate; }
    public void setIsAddressAccurate(boolean isAddressAccurate) { this.isAddressAccurate = isAddressAccurate; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public OrderMode getOrderMode() { return orderMode; }
    public void setOrderMode(OrderMode orderMode) { this.orderMode = orderMode; }
    public int getRecurringPaymentValue() { return recurringPaymentValue; }
    public void setRecurringPaymentValue(int recurringPaymentValue) { this.recurringPaymentValue = recurringPaymentValue; }
    public boolean isPaymentSecurityRequired() { return paymentSecurityRequired; }
    public void setPaymentSecurityRequired(boolean paymentSecurityRequired) { this.paymentSecurityRequired = paymentSecurityRequired; }

    /**
     * The order's parts are each guarded by a null check, and a null field prints as "null". For
     * example, no order, language "en", no country and value 0 give
     * "OrderWithOnlinePaymentRequestParameter(null, null, en, null, 0)".
     */
    public String getParameters() {
        return "OrderWithOnlinePaymentRequestParameter(" + (order != null ? order.getRestaurantId() : null) + ", "
                + (order != null ? order.getPaymentMethod() : null) + ", " + language + ", "
                + (country != null ? country.getCountryInternalCode() : null) + ", " + recurringPaymentValue + ")";
    }
}
