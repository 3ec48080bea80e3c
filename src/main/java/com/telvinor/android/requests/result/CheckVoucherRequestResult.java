package com.telvinor.android.requests.result;

import com.telvinor.android.deprecateddata.Voucher;

/**
 * The voucher a voucher check answered; null when the service sent none.
 */
public class CheckVoucherRequestResult extends RequestResult {

    private Voucher voucher;

    public Voucher getVoucher() { return voucher; }
    public void setVoucher(Voucher voucher) { this.voucher = voucher; }
}
