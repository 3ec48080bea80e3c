/*
 * Carries a voucher's code, texts, validity dates, discount values and credit balance, and copies
 * itself. It does no checking or arithmetic, and the dates stay in the text form they were given
 * in.
 */
package com.telvinor.android.deprecateddata;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A voucher as the legacy web service returns it. Type "1" is a credit voucher, type "2" a
 * discount of a percentage plus an amount.
 */
public class Voucher implements Serializable {
    private String voucherCode;
    private String type;
    private String name;
    private String voucherDescription;
    /**
     * Start and end dates are kept as strings and are not parsed or compared here.
     */
    private String startDate;
    private String endDate;
    /**
     * The amount, percentage and minimum start at zero rather than null. A type "2" voucher with
     * only a percentage set therefore adds a zero amount, and a voucher with no minimum set
     * reports a minimum of zero.
     */
    private BigDecimal discountAmount = BigDecimal.ZERO;
    private BigDecimal discountPercentage = BigDecimal.ZERO;
    private BigDecimal minimumAmount = BigDecimal.ZERO;
    /**
     * Null until set.
     */
    private String productId;
    /**
     * The credit fields have no zero default, unlike the discount fields, so a voucher whose
     * credit was never set returns null and readers must check for it.
     */
    private BigDecimal initialCredit;
    private BigDecimal currentCredit;

    public String getVoucherCode() { return voucherCode; }
    public void setVoucherCode(String voucherCode) { this.voucherCode = voucherCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVoucherDescription() { return voucherDescription; }
    public void setVoucherDescription(String voucherDescription) { this.voucherDescription = voucherDescription; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public BigDecimal getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(BigDecimal discountAmount) { this.discountAmount = discountAmount; }
    public BigDecimal getDiscountPercentage() { return discountPercentage; }
    public void setDiscountPercentage(BigDecimal discountPercentage) { this.discountPercentage = discountPercentage; }
    public BigDecimal getMinimumAmount() { return minimumAmount; }
    public void setMinimumAmount(BigDecimal minimumAmount) { this.minimumAmount = minimumAmount; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public BigDecimal getInitialCredit() { return initialCredit; }
    public void setInitialCredit(BigDecimal initialCredit) { this.initialCredit = initialCredit; }
    public BigDecimal getCurrentCredit() { return currentCredit; }
    public void setCurrentCredit(BigDecimal currentCredit) { this.currentCredit = currentCredit; }

    /**
     * Every field is a String or a BigDecimal, both immutable, so sharing the references is
     * enough: setting a field on the copy leaves the original unchanged.
     */
    public Voucher copy() {
        Voucher voucher = new Voucher();
        voucher.voucherCode = voucherCode;
        voucher.type = type;
        voucher.name = name;
        voucher.voucherDescription = voucherDescription;
        voucher.startDate = startDate;
        voucher.endDate = endDate;
        voucher.discountAmount = discountAmount;
        voucher.discountPercentage = discountPercentage;
        voucher.minimumAmount = minimumAmount;
        voucher.productId = productId;
        voucher.initialCredit = initialCredit;
        voucher.currentCredit = currentCredit;
        return voucher;
    }
}
