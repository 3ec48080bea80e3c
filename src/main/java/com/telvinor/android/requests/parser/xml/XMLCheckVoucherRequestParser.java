/*
 * Builds a Voucher from a voucher-check XML response through three callbacks from
 * XMLGenericParser. parseStartTag raises a flag for each known element, and processOkTag writes
 * element text into the current Voucher according to the raised flag. parseEndTag lowers the flag
 * again. The vo element brackets the whole record: its start creates the Voucher and sets ok, and
 * its end hands the Voucher to the CheckVoucherRequestResult and drops the local reference.
 * Unknown tags make each callback return false without touching any state.
 */
package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.deprecateddata.Voucher;
import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.CheckVoucherRequestResult;

import java.math.BigDecimal;

public class XMLCheckVoucherRequestParser extends XMLGenericParser implements
		RequestParser {
	
	/**
	 * Voucher error codes exposed for other classes; none of these constants is read inside this
	 * parser.
	 */
	public static final String VOUCHER_ERROR_BASKET = "1307";
	public static final String VOUCHER_ERROR_INCORRECT = "1308";
	public static final String VOUCHER_ERROR_TOO_MANY_TRIES = "1309";
	public static final String VOUCHER_ERROR_CODE_INVALID = "1301";
	public static final String VOUCHER_ERROR_CODE_EXPIRED = "1302";
	public static final String VOUCHER_ERROR_COUNT_ZERO = "1303";
	public static final String VOUCHER_ERROR_CREDIT_ZERO = "1304";
	public static final String VOUCHER_ERROR_MINIMUM = "1306";
	public static final String VOUCHER_ERROR_PRODUCT = "1310";
	public static final String VOUCHER_ERROR_WRONG_CHAIN = "1311";
	public static final String VOUCHER_ERROR_WRONG_RESTAURANT = "1312";
	public static final String VOUCHER_ERROR_FBIN_IN_USE = "1313";
	public static final String VOUCHER_ERROR_FBIN_USED = "1314";
	public static final String VOUCHER_ERROR_NEW_CUSTOMER = "1316";
	public static final String VOUCHER_ERROR_NOT_STARTED = "1317";
	public static final String VOUCHER_ERROR_RESTAURANT_APELDOORN = "1318";
	public static final String VOUCHER_ERROR_USER_APELDOORN = "1319";
	public static final String VOUCHER_ERROR_CODE_USED = "1320";
	public static final String VOUCHER_ERROR_UNKNOWN = "1305";
	public static final String VOUCHER_ERROR_ALREADY_USED_IP = "1315";
	public static final String VOUCHER_ERROR_CODE_FREEZED = "1321";
	public static final String VOUCHER_ERROR_DEFAULT = "1322";
	
	/**
	 * Each flag marks that parsing is inside the matching child element; processOkTag routes text
	 * by the first flag it finds raised.
	 */
	private boolean inVoucher = false;
	private boolean inVoucherCode = false;
	private boolean inVoucherType = false;
	private boolean inVoucherName = false;
	private boolean inVoucherDescription = false;
	private boolean inStartDate = false;
	private boolean inEndDate = false;
	private boolean inDiscountAmount = false;
	private boolean inDiscountPercentage = false;
	private boolean inMinimumAmount = false;
	private boolean inProductId = false;
	private boolean inCurrentCredit = false;
	private boolean inInitialCredit = false;

	/**
	 * Exists only between the start and end of a vo element; child text is expected inside vo,
	 * since processOkTag writes straight into this object.
	 */
	private Voucher voucher = null;

	/**
	 * The result object is created up front, so it exists even when the response holds no vo
	 * element; its voucher is then never set.
	 */
	public XMLCheckVoucherRequestParser() {
		super();

		requestResult = new CheckVoucherRequestResult();
	}

	@Override
	protected boolean parseStartTag(String localName) {
		if (localName.equals("vo")) {
			// ok is raised for the span of the vo element and lowered again at its close.
			ok = true;
			inVoucher = true;
			voucher = new Voucher();
		} else if (localName.equals("vid")) {
			inVoucherCode = true;
		} else if (localName.equals("vtp")) {
			inVoucherType = true;
		} else if (localName.equals("vnm")) {
			inVoucherName = true;
		} else if (localName.equals("vdn")) {
			inVoucherDescription = true;
		} else if (localName.equals("vsd")) {
			inStartDate = true;
		} else if (localName.equals("ved")) {
			inEndDate = true;
		} else if (localName.equals("vda")) {
			inDiscountAmount = true;
		} else if (localName.equals("vdp")) {
			inDiscountPercentage = true;
		} else if (localName.equals("vma")) {
			inMinimumAmount = true;
		} else if (localName.equals("vpr")) {
			inProductId = true;
		} else if (localName.equals("vcr")) {
			inCurrentCredit = true;
		} else if (localName.equals("vca")) {
			inInitialCredit = true;
		} else {
			// Tags not listed here are reported as unhandled and leave every flag unchanged.
			return false;
		}
		return true;
	}

	@Override
	protected boolean parseEndTag(String localName) {
		// Closing vo publishes the finished Voucher to the result and resets the state, so text
		// after this point cannot reach it.
		if (localName.equals("vo")) {
			ok = false;
			inVoucher = false;
			((CheckVoucherRequestResult) requestResult).setVoucher(voucher);
			voucher = null;
		} else if (localName.equals("vid")) {
			inVoucherCode = false;
		} else if (localName.equals("vtp")) {
			inVoucherType = false;
		} else if (localName.equals("vnm")) {
			inVoucherName = false;
		} else if (localName.equals("vdn")) {
			inVoucherDescription = false;
		} else if (localName.equals("vsd")) {
			inStartDate = false;
		} else if (localName.equals("ved")) {
			inEndDate = false;
		} else if (localName.equals("vda")) {
			inDiscountAmount = false;
		} else if (localName.equals("vdp")) {
			inDiscountPercentage = false;
		} else if (localName.equals("vma")) {
			inMinimumAmount = false;
		} else if (localName.equals("vpr")) {
			inProductId = false;
		} else if (localName.equals("vcr")) {
			inCurrentCredit = false;
		} else if (localName.equals("vca")) {
			inInitialCredit = false;
		} else {
			// Unknown closing tags are reported as unhandled.
			return false;
		}
		return true;
	}

	/**
	 * Dates, codes, names and product id are stored as raw strings. Amount, percentage and credit
	 * texts go through new BigDecimal, which accepts "12.50" (scale 2) but throws
	 * NumberFormatException on text like "" or "12,50". Initial credit is tested before current
	 * credit, which only matters if both flags were raised at once.
	 */
	@Override
	protected boolean processOkTag(String chars) {
		if (inVoucherCode) {
			voucher.setVoucherCode(chars);
		} else if (inVoucherType) {
			voucher.setType(chars);
		} else if (inVoucherName) {
			voucher.setName(chars);
		} else if (inVoucherDescription) {
			voucher.setVoucherDescription(chars);
		} else if (inStartDate) {
			voucher.setStartDate(chars);
		} else if (inEndDate) {
			voucher.setEndDate(chars);
		} else if (inDiscountAmount) {
			voucher.setDiscountAmount(new BigDecimal(chars));
		} else if (inDiscountPercentage) {
			voucher.setDiscountPercentage(new BigDecimal(chars));
		} else if (inMinimumAmount) {
			voucher.setMinimumAmount(new BigDecimal(chars));
		} else if (inProductId) {
			voucher.setProductId(chars);
		} else if (inInitialCredit) {
			voucher.setInitialCredit(new BigDecimal(chars));
		} else if (inCurrentCredit) {
			voucher.setCurrentCredit(new BigDecimal(chars));
		} else {
			// Text outside any known element is reported as unhandled.
			return false;
		}
		return true;
	}

}
