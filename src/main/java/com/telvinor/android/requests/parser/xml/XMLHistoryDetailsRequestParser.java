/*
 * Fills an existing DeprecatedOrder with the payment method and product list from an order-details
 * XML response. The constructor places that same order in the HistoryDetailsRequestResult, so the
 * parse changes the object the result holds. The od element brackets a product list that replaces
 * the order's products at its close. Each pr element becomes a Product with one default
 * ProductSize and a list of Choices, and each nested sd element adds one Choice. The id, nm and pc
 * flags are shared between product and choice, so inChoice decides which object receives the text.
 */
package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.deprecateddata.Choice;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.deprecateddata.Product;
import com.telvinor.android.deprecateddata.ProductSize;
import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.HistoryDetailsRequestResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMLHistoryDetailsRequestParser extends XMLGenericParser implements
		RequestParser {

	private boolean inPaymentMethod = false;
	private boolean inProduct = false;
	private boolean inId = false;
	private boolean inName = false;
	private boolean inPrice = false;
	private boolean inChoice = false;

	private DeprecatedOrder order;
	private ArrayList<Product> order_products;
	private Product current_product;
	private ArrayList<Choice> current_selected_choices;
	private Choice current_choice;
	private ProductSize default_size;

	/**
	 * The caller's order is stored and also set on the result, so parsing fills that same instance
	 * rather than a copy.
	 */
	public XMLHistoryDetailsRequestParser(DeprecatedOrder order) {
		super();

		requestResult = new HistoryDetailsRequestResult();
		((HistoryDetailsRequestResult) requestResult).setOrder(order);

		this.order = order;
	}

	@Override
	protected boolean parseStartTag(String localName) {
		if (localName.equals("od")) {
			ok = true;
			// Collects the products until od closes; order.setProducts is only called at that
			// point.
			order_products = new ArrayList<Product>();
		} else if (localName.equals("pm")) {
			inPaymentMethod = true;
		} else if (localName.equals("pr")) {
			inProduct = true;
			// A fresh product, default size and choice list are started for each pr so that values
			// do not carry over between products.
			current_product = new Product();
			default_size = new ProductSize();
			current_selected_choices = new ArrayList<Choice>();
		} else if (localName.equals("id")) {
			inId = true;
		} else if (localName.equals("nm")) {
			inName = true;
		} else if (localName.equals("pc")) {
			inPrice = true;
		} else if (localName.equals("sd")) {
			inChoice = true;
			current_choice = new Choice();
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected boolean parseEndTag(String localName) {
		if (localName.equals("od")) {
			ok = false;
			order.setProducts(order_products);
			order_products = null;
		} else if (localName.equals("pm")) {
			inPaymentMethod = false;
		} else if (localName.equals("pr")) {
			inProduct = false;
			// Each product ends up with exactly one size: the default size built from its id,
			// bracketed name and price, with an empty side-dish list.
			current_product.setSizesList(new ArrayList<ProductSize>(Arrays
					.asList(default_size)));
			current_product.getSizesList().get(0)
					.setSidedishesList(new ArrayList<>());
			current_product.setSelectedChoices(current_selected_choices);
			order_products.add(current_product);
			default_size = null;
			current_product = null;
			current_selected_choices = null;
		} else if (localName.equals("id")) {
			inId = false;
		} else if (localName.equals("nm")) {
			inName = false;
		} else if (localName.equals("pc")) {
			inPrice = false;
		} else if (localName.equals("sd")) {
			inChoice = false;
			current_selected_choices.add(current_choice);
			current_choice = null;
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected boolean processOkTag(String chars) {
		if (inPaymentMethod) {
			order.setPaymentMethod(chars);
		} else if (inProduct) {
			// inChoice is tested first because id, nm and pc appear both in a choice and in the
			// product itself; without this a choice's id would overwrite the product's size id.
			if (inChoice) {
				if (inId) {
					current_choice.setChoiceID(chars);
				} else if (inName) {
					current_choice.setName(chars);
				} else if (inPrice) {
					// The order details carry a single price, used for both delivery and pickup
					current_choice.setDeliveryPrice(parseCharsToDecimal(chars));
					current_choice.setPickupPrice(parseCharsToDecimal(chars));
				}
			} else {
				if (inId) {
					default_size.setSizeid(chars);
				} else if (inName) {
					parseProductNameAndDefaultSize(chars);
				} else if (inPrice) {
					// Product price is likewise copied into both delivery and pickup price of the
					// default size.
					default_size.setDeliveryPrice(parseCharsToDecimal(chars));
					default_size.setPickupPrice(parseCharsToDecimal(chars));
				}
			}
		} else {
			return false;
		}

		return true;
	}

	// Splits "Name [Size]" into the product name and the default size name
	private void parseProductNameAndDefaultSize(String chars) {
		// Expects non-empty text, since substring(0, 1) throws on an empty string; only the first
		// character is upper-cased.
		String original_name = chars.substring(0, 1).toUpperCase()
				+ chars.substring(1);
		String result_name = original_name;
		String result_default_size = null;

		// Greedy from the first "[" to the last "]" on a line: "pizza Margherita [Large]" gives
		// name "Pizza Margherita" and size "Large". Without brackets the size name stays null and
		// the full capitalized text is the name.
		Pattern p = Pattern.compile("\\[.*\\]");
		Matcher m = p.matcher(original_name);
		while (m.find()) {
			if (m.group() != null) {
				result_name = original_name.replace(m.group(), "").trim();
				result_default_size = m.group().replace("[", "")
						.replace("]", "").trim();
			}
		}

		default_size.setName(result_default_size);
		current_product.setName(result_name);
	}

}
