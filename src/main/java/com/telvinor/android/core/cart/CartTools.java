/*
 * Prices a shopping cart step by step with static helpers and no stored state. calculateOrderTotal
 * starts from the product and choice total, adds plastic bag costs, subtracts menu discounts, adds
 * delivery costs, subtracts the voucher and TakeawayPay credit, then adds payment transaction
 * costs. Each step works on the running total left by the one before, so the order of calls
 * decides every percentage and threshold further down. calculateAllDiscounts sends each menu
 * discount to a handler chosen by its type code; every handler prices its matches through
 * calculateSingleDiscountAmount. Callers may pass a list that collects each positive discount as
 * an ActiveDiscount.
 */
package com.telvinor.android.core.cart;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.deprecateddata.ActiveDiscount;
import com.telvinor.android.deprecateddata.Cart;
import com.telvinor.android.deprecateddata.Choice;
import com.telvinor.android.deprecateddata.Discount;
import com.telvinor.android.deprecateddata.Product;
import com.telvinor.android.deprecateddata.Voucher;
import com.telvinor.android.domain.config.model.SelectedLocation;
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance;
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange;
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract;
import com.telvinor.android.repositories.menu.model.products.PlasticBag;
import com.telvinor.android.domain.paymentmethod.PaymentMethod;
import com.telvinor.android.repositories.restaurant.model.Restaurant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartTools {

    /**
     * Delivery costs are looked up with the total after bag costs and discounts, so a discount can
     * move the order into another cost range. Transaction costs come last, so a percentage fee is
     * charged on the amount left after the voucher and TakeawayPay. Example: cart 30.00, bag 0.20,
     * discount 5.00, delivery 2.50 gives 27.70 before the voucher.
     */
    public static BigDecimal calculateOrderTotal(final Restaurant restaurant, final SelectedLocation selectedLocation, final Cart cart, final OrderMode orderMode,
                                                 List<DiscountAbstract> discountList, final PlasticBag plasticBag, boolean shouldUseVoucher,
                                                 boolean shouldUseTakeawayPayDiscount, boolean shouldUseTransactionCosts, int paymentMethodCode) {
        BigDecimal cartTotal;
        BigDecimal orderTotal;

        cartTotal = calculateCartTotal(cart, orderMode, false);
        orderTotal = cartTotal.
                add(calculatePlasticBagCosts(cart.getSize(), orderMode, plasticBag, cartTotal)).
                subtract(calculateAllDiscounts(cart, discountList, null, orderMode, plasticBag, false));

        // Only delivery orders read the restaurant's delivery details, so pickup and dine-in never
        // need a selected location that resolves to an area.
        if (orderMode == OrderMode.DELIVERY) {
            orderTotal = orderTotal.add(calculateDeliveryCosts(restaurant.getDeliveryDetails(selectedLocation).getDeliveryCostRanges(), orderTotal));
        }
        if (shouldUseVoucher) {
            orderTotal = orderTotal.subtract(calculateVoucherDiscountAmount(cart.getVoucher(), cart, orderTotal));
        }
        // The allowance is applied after the voucher, so it only covers what the voucher left
        // over.
        if (shouldUseTakeawayPayDiscount && cart.getTakeawayPayAllowance() != null && !cart.getTakeawayPayAllowance().isEmpty()) {
            orderTotal = orderTotal.subtract(calculateTakeawayPayDiscountAmount(cart.getTakeawayPayAllowance(), orderTotal));
        }
        if (shouldUseTransactionCosts) {
            orderTotal = orderTotal.add(calculateTransactionCosts(CartProductsConverter.convertPaymentMethods(restaurant.getPaymentMethods()), paymentMethodCode, orderTotal));
        }

        return orderTotal;
    }

    /**
     * Convenience form that always applies TakeawayPay and transaction costs.
     */
    public static BigDecimal calculateOrderTotal(final Restaurant restaurant, final SelectedLocation selectedLocation, final Cart cart, final OrderMode orderMode,
                                                 List<DiscountAbstract> discountList, final PlasticBag plasticBag, boolean shouldUseVoucher, int paymentMethodCode) {
        return calculateOrderTotal(restaurant, selectedLocation, cart, orderMode, discountList, plasticBag, shouldUseVoucher, true, true, paymentMethodCode);
    }

    /**
     * Leaves out bag costs, delivery costs, TakeawayPay and transaction costs, and always applies
     * the voucher. The plastic bag is still passed on, so an order-wide discount is still measured
     * on cart plus bag.
     */
    public static BigDecimal calculateOrderTotalForTracking(final Cart cart, final OrderMode orderMode, List<DiscountAbstract> discountList, final PlasticBag plasticBag) {
        BigDecimal cartTotal;
        BigDecimal orderTotal;
        cartTotal = calculateCartTotal(cart, orderMode, false);
        orderTotal = cartTotal.subtract(calculateAllDiscounts(cart, discountList, null, orderMode, plasticBag, false));
        orderTotal = orderTotal.subtract(calculateVoucherDiscountAmount(cart.getVoucher(), cart, orderTotal));

        return orderTotal;
    }

    /**
     * Sums each product's price for the order mode plus the prices of its selected choices. A null
     * cart gives zero. With isWithMinimumExclusion set, products and choices flagged as excluded
     * from the minimum are skipped, but only outside pickup and dine-in. This makes the total that
     * minimum-order checks compare against.
     */
    public static BigDecimal calculateCartTotal(final Cart cart, final OrderMode orderMode, boolean isWithMinimumExclusion) {
        BigDecimal cartTotal = BigDecimal.ZERO;
        if (cart != null) {
            for (Product product : cart.getProductList()) {
                // An excluded product is skipped entirely, along with all of its choices.
                if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && product.getSelectedSize().isExcludedFromMinimum()) {
                    continue;
                }
                BigDecimal productTotal = product.getPrice(orderMode);
                if (product.getSelectedChoices() != null) {
                    for (Choice choice : product.getSelectedChoices()) {
                        if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && choice.isExcludedFromMinimum()) {
                            continue;
                        }
                        productTotal = productTotal.add(choice.getPrice(orderMode));
                    }
                }
                cartTotal = cartTotal.add(productTotal);
            }
        }
        return cartTotal;
    }

    /**
     * Repeats the first steps of calculateOrderTotal to reach the total before the voucher, then
     * returns only the voucher amount that total earns.
     */
    public static BigDecimal calculateVoucherDiscountAmountForTracking(final Restaurant restaurant, final SelectedLocation selectedLocation, final Cart cart,
                                                                       final OrderMode orderMode, List<DiscountAbstract> discountList, final PlasticBag plasticBag) {
        BigDecimal cartTotal = calculateCartTotal(cart, orderMode, false);
        BigDecimal orderTotal = cartTotal.add(calculatePlasticBagCosts(cart.getSize(), orderMode, plasticBag, cartTotal)).
                subtract(calculateAllDiscounts(cart, discountList, null, orderMode, plasticBag, false));
        if (orderMode == OrderMode.DELIVERY) {
            orderTotal = orderTotal.add(calculateDeliveryCosts(restaurant.getDeliveryDetails(selectedLocation).getDeliveryCostRanges(), orderTotal));
        }
        return calculateVoucherDiscountAmount(cart.getVoucher(), cart, orderTotal);
    }

    /**
     * Only discounts whose order mode is DELIVERY_AND_PICKUP or equal to the current mode count.
     * Type "1" is per product, "2" is every nth item, "3" is a combination and "4" is order-wide;
     * any other code adds nothing. The cart must not be null, but discountList is iterated without
     * a check. Minimum exclusion is passed through to every handler.
     */
    public static BigDecimal calculateAllDiscounts(final Cart cart, List<DiscountAbstract> discountList, List<ActiveDiscount> activeDiscountList,
                                                   final OrderMode orderMode, final PlasticBag plasticBag, boolean isWithMinimumExclusion) {
        BigDecimal discountTotal = BigDecimal.ZERO;
        Discount tempDiscount;
        ArrayList<Product> productList;

        if (cart != null) {
            productList = cart.getProductList();
            for (DiscountAbstract discountAbstractItem : discountList) {
                tempDiscount = CartProductsConverter.convertDiscount(discountAbstractItem);

                if (tempDiscount.getOrderMode() == OrderMode.DELIVERY_AND_PICKUP || tempDiscount.getOrderMode() == orderMode) {
                    if (tempDiscount.getType().equals("1")) {
                        discountTotal = discountTotal.add(calculateDiscountTypeProduct(tempDiscount, activeDiscountList, productList, orderMode, isWithMinimumExclusion));
                    } else if (tempDiscount.getType().equals("2")) {
                        discountTotal = discountTotal.add(calculateDiscountTypeNth(tempDiscount, activeDiscountList, productList, orderMode, isWithMinimumExclusion));
                    } else if (tempDiscount.getType().equals("3")) {
                        discountTotal = discountTotal.add(calculateDiscountTypeCombination(tempDiscount, activeDiscountList, productList, orderMode, isWithMinimumExclusion));
                    } else if (tempDiscount.getType().equals("4")) {
                        discountTotal = discountTotal.add(calculateDiscountTypeOrder(tempDiscount, activeDiscountList, cart, orderMode, plasticBag, isWithMinimumExclusion));
                    }
                }
            }
        }

        return discountTotal;
    }

    /**
     * Walks the ID groups in order and, for each size ID, scans the whole product list. Each
     * matching product is discounted on its own price, plus its choices when the discount includes
     * side dishes. When getProductNumber is set, it caps how many matches are discounted. Example:
     * cap "2" and three matching products gives discounts on the first two found only. A null or
     * empty ID group list gives zero.
     */
    private static BigDecimal calculateDiscountTypeProduct(Discount discount, List<ActiveDiscount> activeDiscountList, List<Product> productList,
                                                           final OrderMode orderMode, boolean isWithMinimumExclusion) {
        BigDecimal discountTotal = BigDecimal.ZERO;
        Product tempProduct;
        List<List<String>> idList2D = discount.getIDGroups();
        boolean canContinue = true;
        BigDecimal productPrice;
        int numberCounter = 0;

        if (idList2D != null && idList2D.size() > 0) {
            for (List<String> idList1D : idList2D) {
                if (!canContinue) {
                    break;
                }
                for (String id : idList1D) {
                    if (!canContinue) {
                        break;
                    }
                    for (int i = 0; i < productList.size(); i++) {
                        tempProduct = productList.get(i);

                        // Excluded products are skipped before the cap is checked, so they never
                        // count toward it.
                        if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && tempProduct.getSelectedSize().isExcludedFromMinimum()) {
                            continue;
                        }

                        if (!canContinue) {
                            break;
                        }
                        if (tempProduct.getSelectedSize().getSizeid().equals(id)) {
                            productPrice = tempProduct.getPrice(orderMode);
                            if (tempProduct.getSelectedChoices() != null && discount.calculateSideDishes()) {
                                for (Choice choice : tempProduct.getSelectedChoices()) {
                                    if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && choice.isExcludedFromMinimum()) {
                                        continue;
                                    }
                                    productPrice = productPrice.add(choice.getPrice(orderMode));
                                }
                            }
                            BigDecimal calculatedDiscount = calculateSingleDiscountAmount(discount, productPrice);
                            discountTotal = discountTotal.add(calculatedDiscount);
                            if (calculatedDiscount.compareTo(BigDecimal.ZERO) > 0 && activeDiscountList != null) {
                                activeDiscountList.add(new ActiveDiscount(discount, calculatedDiscount));
                            }
                            numberCounter++;
                            // canContinue stops all three loops once the cap is reached, including
                            // the ID loops outside.
                            if (discount.getProductNumber() != null &&
                                    numberCounter >= Integer.parseInt(discount.getProductNumber())) {
                                canContinue = false;
                            }
                        }
                    }
                }
            }
        }
        return discountTotal;
    }

    /**
     * Collects the price of every product whose size ID is in any ID group, then sorts the prices
     * ascending. Each price is the size price plus, when side dishes count, the choice prices.
     */
    private static BigDecimal calculateDiscountTypeNth(Discount discount, List<ActiveDiscount> activeDiscountList, List<Product> productList,
                                                       final OrderMode orderMode, boolean isWithMinimumExclusion) {
        BigDecimal discountTotal = BigDecimal.ZERO;
        Product tempProduct;
        List<List<String>> idList2D = discount.getIDGroups();
        List<BigDecimal> priceList = new ArrayList<BigDecimal>();
        Boolean canContinue;
        BigDecimal calculatedDiscount;
        BigDecimal productPrice;

        for (List<String> idList1D : idList2D) {
            for (String id : idList1D) {
                for (int i = 0; i < productList.size(); i++) {
                    tempProduct = productList.get(i);

                    // A product matches when its size ID equals the current ID and it is not
                    // excluded; the exclusion applies only when the flag is set outside pickup and
                    // dine-in.
                    if ((orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) || !isWithMinimumExclusion || !tempProduct.getSelectedSize().isExcludedFromMinimum()) && tempProduct.getSelectedSize().getSizeid().equals(id)) {
                        productPrice = tempProduct.getSelectedSize().getPrice(orderMode);
                        if (tempProduct.getSelectedChoices() != null && discount.calculateSideDishes()) {
                            for (Choice choice : tempProduct.getSelectedChoices()) {
                                if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && choice.isExcludedFromMinimum()) {
                                    continue;
                                }
                                productPrice = productPrice.add(choice.getPrice(orderMode));
                            }
                        }
                        priceList.add(productPrice);
                        // Sorting after each insert leaves the list ascending, so the discount
                        // loop below always takes the cheapest prices first.
                        Collections.sort(priceList);
                    }
                }
            }
        }
        canContinue = true;
        int j = 0;
        // The j-th discount needs productNumber × (j + 1) items. Example: productNumber 3 and
        // seven prices discounts the cheapest (7 ≥ 3), then the second cheapest (7 ≥ 6), and stops
        // at j = 2 because 7 < 9. Without repeat, only the cheapest is discounted.
        // getProductNumber must parse as an integer after trimming.
        while (priceList.size() >= Integer.parseInt(discount.getProductNumber().trim()) * (j + 1) && canContinue) {
            calculatedDiscount = calculateSingleDiscountAmount(discount, priceList.get(j++));
            discountTotal = discountTotal.add(calculatedDiscount);
            if (calculatedDiscount.compareTo(BigDecimal.ZERO) > 0 && activeDiscountList != null) {
                activeDiscountList.add(new ActiveDiscount(discount, calculatedDiscount));
            }
            if (!discount.repeat()) {
                canContinue = false;
            }
        }
        return discountTotal;
    }

    /**
     * Repeatedly tries to build one combo around the first product still in the working list,
     * taking one product per ID group. Each complete combo gets a single discount on its combined
     * price. Works on clones, so the cart's own list is never changed.
     */
    private static BigDecimal calculateDiscountTypeCombination(Discount discount, List<ActiveDiscount> activeDiscountList, ArrayList<Product> productList,
                                                               final OrderMode orderMode, boolean isWithMinimumExclusion) {
        BigDecimal discountTotal = BigDecimal.ZERO;
        List<List<String>> idList2D = discount.getIDGroups();
        ArrayList<Product> tempProductList = (ArrayList<Product>) productList.clone();
        List<Product> tempComboList;
        ArrayList<Product> tempProductCopyList;
        boolean containsClickedProduct;
        BigDecimal comboDiscount;
        BigDecimal comboTotalPrice;
        BigDecimal productPrice;
        Product tempProduct;
        boolean shouldContinue;

        // Each pass either prices a combo and removes its products, or drops the head product, so
        // the working list shrinks until it is empty.
        while (tempProductList.size() > 0) {
            tempComboList = new ArrayList<Product>();
            tempProductCopyList = (ArrayList<Product>) tempProductList.clone();
            containsClickedProduct = false;

            // For each group, the first product left in the copy whose size ID is in that group is
            // moved into the combo. Taking it out of the copy stops a later group from reusing the
            // same product. containsClickedProduct records whether a taken product shares the head
            // product's size ID.
            for (List<String> idList1D : idList2D) {
                shouldContinue = false;
                for (int i = 0; i < tempProductCopyList.size(); i++) {
                    tempProduct = tempProductCopyList.get(i);
                    for (String id : idList1D) {
                        if (tempProduct.getSelectedSize().getSizeid().equals(id) && tempProduct.getSelectedSize().getSizeid().equals(tempProductList.get(0).getSelectedSize().getSizeid())) {
                            containsClickedProduct = true;
                            shouldContinue = true;
                        } else if (!tempProduct.getSelectedSize().getSizeid().equals(id)) {
                            continue;
                        }
                        tempComboList.add(tempProduct);
                        tempProductCopyList.remove(i);
                        shouldContinue = true;
                        break;
                    }
                    if (shouldContinue) {
                        break;
                    }
                }
            }

            // A combo counts only if every group found a product and one of them matches the head.
            // Otherwise the head cannot start a combo and is discarded.
            if (tempComboList.size() == idList2D.size() && containsClickedProduct) {
                comboTotalPrice = BigDecimal.ZERO;
                for (Product comboProduct : tempComboList) {
                    // An excluded combo product is removed from the working list and adds nothing
                    // to the combo price.
                    if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && comboProduct.shouldExcludeFromMinimum()) {
                        tempProductList.remove(comboProduct);
                        continue;
                    }
                    productPrice = comboProduct.getPrice(orderMode);
                    if (comboProduct.getSelectedChoices() != null && discount.calculateSideDishes()) {
                        for (Choice choice : comboProduct.getSelectedChoices()) {
                            if (!orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && isWithMinimumExclusion && choice.isExcludedFromMinimum()) {
                                continue;
                            }
                            productPrice = productPrice.add(choice.getPrice(orderMode));
                        }
                    }
                    comboTotalPrice = comboTotalPrice.add(productPrice);
                    // Removes the first remaining product with the same size ID, which uses up
                    // that product for later passes.
                    for (Product findProduct : tempProductList) {
                        if (comboProduct.getSelectedSize().getSizeid().equals(findProduct.getSelectedSize().getSizeid())) {
                            tempProductList.remove(findProduct);
                            break;
                        }
                    }
                }
                comboDiscount = calculateSingleDiscountAmount(discount, comboTotalPrice);
                discountTotal = discountTotal.add(comboDiscount);
                if (comboDiscount.compareTo(BigDecimal.ZERO) > 0 && activeDiscountList != null) {
                    activeDiscountList.add(new ActiveDiscount(discount, comboDiscount));
                }
            } else {
                tempProductList.remove(0);
            }
        }
        return discountTotal;
    }

    /**
     * The base is the cart total, using minimum exclusion when asked, plus plastic bag costs. The
     * discount applies when that base reaches the minimum amount, or when no minimum is set. An
     * empty or null cart gives zero.
     */
    private static BigDecimal calculateDiscountTypeOrder(Discount discount, List<ActiveDiscount> activeDiscountList, final Cart cart, final OrderMode orderMode,
                                                         final PlasticBag plasticBag, boolean isWithMinimumExclusion) {
        BigDecimal discountTotal = BigDecimal.ZERO;
        BigDecimal cartTotal;
        BigDecimal orderTotal;
        BigDecimal calculatedDiscount;
        if (cart != null && cart.getSize() > 0) {
            cartTotal = calculateCartTotal(cart, orderMode, isWithMinimumExclusion);
            orderTotal = cartTotal.add(calculatePlasticBagCosts(cart.getSize(), orderMode, plasticBag, cartTotal));
            if (discount.getMinimumAmount() == null || orderTotal.compareTo(discount.getMinimumAmount()) >= 0) {
                calculatedDiscount = calculateSingleDiscountAmount(discount, orderTotal);
                discountTotal = discountTotal.add(calculatedDiscount);
                if (calculatedDiscount.compareTo(BigDecimal.ZERO) > 0 && activeDiscountList != null) {
                    activeDiscountList.add(new ActiveDiscount(discount, calculatedDiscount));
                }
            }
        }

        return discountTotal;
    }

    /**
     * Only the first of fixed price, fixed amount or percentage that is set is used; when none is
     * set the result is zero. Example: a 12.50 price with fixed price 10.00 gives 2.50, floored at
     * zero; 20.00 at 15% gives 3.00. Dividing by 100 always yields an exact decimal, so the divide
     * call cannot fail on a non-terminating result.
     */
    private static BigDecimal calculateSingleDiscountAmount(Discount discount, BigDecimal currentOrderPrice) {
        BigDecimal calculatedDiscount = BigDecimal.ZERO;

        if (discount.getPrice() != null) {
            calculatedDiscount = currentOrderPrice.subtract(discount.getPrice()).max(BigDecimal.ZERO);
        } else if (discount.getAmount() != null) {
            calculatedDiscount = discount.getAmount();
        } else if (discount.getPercentage() != null) {
            calculatedDiscount = roundAmount(currentOrderPrice.multiply(discount.getPercentage().divide(new BigDecimal(100))));
        }
        return calculatedDiscount;
    }

    /**
     * @param cartSize             Current products number in cart
     * @param orderMode            Selected order mode
     * @param unconvertedPlasticBag Auto add Product, which contains plastic info
     * @param currentOrderPrice    Current order price before plastic applied
     * @return Calculated plastic costs
     */
    public static BigDecimal calculatePlasticBagCosts(final int cartSize, final OrderMode orderMode,
                                                      final PlasticBag unconvertedPlasticBag, final BigDecimal currentOrderPrice) {
        // A null bag, or a bag with no delivery method, costs nothing.
        BigDecimal plasticAmount = BigDecimal.ZERO;
        com.telvinor.android.deprecateddata.PlasticBag plasticBag;
        int plasticOrderMode;
        if (unconvertedPlasticBag != null) {
            plasticBag = CartProductsConverter.convertAutoAddProduct(unconvertedPlasticBag);
            if (plasticBag.getDeliveryMethod() == null) {
                return plasticAmount;
            }
            plasticOrderMode = Integer.parseInt(plasticBag.getDeliveryMethod());
            // A bag marked DELIVERY_AND_PICKUP is charged in every order mode; otherwise it is
            // charged only when its method code equals the current mode's type. The number of bags
            // depends on both the price so far and the item count.
            if (plasticBag.getDeliveryMethod() != null && OrderMode.DELIVERY_AND_PICKUP.getType() == plasticOrderMode) {
                plasticAmount = plasticBag.getBagsPrice(orderMode, plasticBag.getNumberOfBags(currentOrderPrice, cartSize));
            } else if (orderMode.getType() == Integer.parseInt(plasticBag.getDeliveryMethod())) {
                plasticAmount = plasticBag.getBagsPrice(orderMode, plasticBag.getNumberOfBags(currentOrderPrice, cartSize));
            }
        }
        return plasticAmount;
    }

    /**
     * @param deliveryCostsList       Delivery cost ranges of the area
     * @param currentOrderPrice       Current order price before costs applied
     * @return Calculated delivery cost
     * @deprecated Use calculateDeliveryCost(List<DeliveryCostRange> deliveryCostsList, BigDecimal currentOrderPrice) instead
     */
    @Deprecated
    public static BigDecimal calculateDeliveryCosts(final List<DeliveryCostRange> deliveryCostsList, final BigDecimal currentOrderPrice) {
        // Returns zero when no range matches.
        DeliveryCostRange deliveryCostRange = calculateDeliveryCost(deliveryCostsList, currentOrderPrice);
        return deliveryCostRange == null ? BigDecimal.ZERO : deliveryCostRange.getDeliveryCost();
    }

    /**
     * Returns the first range in list order that matches. Zero minimum and zero maximum match any
     * price; a zero maximum alone means there is no upper bound; otherwise the maximum is
     * exclusive. Example: ranges [0, 20) and [20, open) with price 20.00 fail the first (20 < 20
     * is false) and match the second. A null list or no match gives null.
     */
    public static DeliveryCostRange calculateDeliveryCost(final List<DeliveryCostRange> deliveryCostsList, final BigDecimal currentOrderPrice) {
        if (deliveryCostsList != null) {
            for (DeliveryCostRange deliveryCostRange : deliveryCostsList) {
                if (deliveryCostRange.getMinimumOrderValue().compareTo(BigDecimal.ZERO) == 0 && deliveryCostRange.getMaximumOrderValue().compareTo(BigDecimal.ZERO) == 0) {
                    return deliveryCostRange;
                } else if (deliveryCostRange.getMinimumOrderValue().compareTo(currentOrderPrice) <= 0 && deliveryCostRange.getMaximumOrderValue().compareTo(BigDecimal.ZERO) == 0) {
                    return deliveryCostRange;
                } else if (deliveryCostRange.getMinimumOrderValue().compareTo(currentOrderPrice) <= 0 && currentOrderPrice.compareTo(deliveryCostRange.getMaximumOrderValue()) < 0) {
                    return deliveryCostRange;
                }
            }
        }
        return null;
    }

    /**
     * @param voucher              voucher which contains voucher discount data
     * @param cart                 which has containing product list
     * @param currentOrderPrice    current order price before discount applied
     * @return calculated voucher discount amount
     */
    public static BigDecimal calculateVoucherDiscountAmount(Voucher voucher, Cart cart, BigDecimal currentOrderPrice) {
        BigDecimal voucherDiscount = BigDecimal.ZERO;
        // The voucher's minimum amount must be set, since it is compared without a null check.
        if (cart != null && voucher != null && currentOrderPrice.compareTo(voucher.getMinimumAmount()) >= 0) {
            // A product-bound voucher gives nothing unless some cart product has that size ID.
            if (voucher.getProductId() != null) {
                boolean productExists = false;
                for (Product tempProduct : cart.getProductList()) {
                    if (tempProduct.getSelectedSize().getSizeid().equals(voucher.getProductId())) {
                        productExists = true;
                        break;
                    }
                }
                if (!productExists) {
                    return BigDecimal.ZERO;
                }
            }
            // Type "1" uses the remaining credit. Type "2" combines a rounded percentage with a
            // fixed amount: 40.00 at 10% plus 2.00 gives 6.00. Any other type gives zero.
            if (voucher.getType().equals("1")) {
                voucherDiscount = voucher.getCurrentCredit();
            } else if (voucher.getType().equals("2")) {
                voucherDiscount = roundAmount(currentOrderPrice.multiply(voucher.getDiscountPercentage().divide(new BigDecimal(100)))).
                        add(voucher.getDiscountAmount());
            }
            // Capping at the order price keeps the total from going below zero.
            voucherDiscount = currentOrderPrice.min(voucherDiscount);
        }
        return voucherDiscount;
    }

    /**
     * @param checkedAllowanceList TakeawayPay allowance list
     * @param currentOrderPrice    current order price before discount applied
     * @return calculated TakeawayPay discount amount
     */
    public static BigDecimal calculateTakeawayPayDiscountAmount(final List<TakeawayPayAllowance> checkedAllowanceList, final BigDecimal currentOrderPrice) {
        // Uses allowances in list order until the order price is covered. Example: allowances 5.00
        // and 10.00 on a 12.00 order use 5.00, then only 7.00 of the second, for 12.00 in total.
        BigDecimal takeawayPayDiscount = BigDecimal.ZERO;
        BigDecimal orderPrice = currentOrderPrice;
        for (TakeawayPayAllowance takeawayPayAllowance : checkedAllowanceList) {
            if (takeawayPayAllowance.getAmount().compareTo(orderPrice) >= 0) {
                takeawayPayDiscount = takeawayPayDiscount.add(orderPrice);
                break;
            }
            takeawayPayDiscount = takeawayPayDiscount.add(takeawayPayAllowance.getAmount());
            orderPrice = orderPrice.subtract(takeawayPayAllowance.getAmount());
        }
        return currentOrderPrice.min(takeawayPayDiscount);
    }

    /**
     * Builds the "id,amount" pairs, separated by ";", of the cart's TakeawayPay allowances used for the order.
     *
     * @return the allowance specification, or null when the cart has no allowances
     */
    public static String getTakeawayPayAllowanceSpecification(final Restaurant restaurant, final SelectedLocation selectedLocation, final Cart cart, final OrderMode orderMode, List<DiscountAbstract> discountList,
                                                              final PlasticBag plasticBag, boolean shouldUseVoucher, int paymentMethodCode) {
        // Walks the allowances the same way as calculateTakeawayPayDiscountAmount, over the total
        // without TakeawayPay and transaction costs. This is the same amount calculateOrderTotal
        // passes to that step, so the specification adds up to the credit actually subtracted.
        // Example: allowances A 5.00 and B 10.00 on 12.00 give "A,5.00;B,7.00".
        if (cart.getTakeawayPayAllowance() != null && !cart.getTakeawayPayAllowance().isEmpty()) {
            BigDecimal orderPrice = calculateOrderTotal(restaurant, selectedLocation, cart, orderMode, discountList, plasticBag, shouldUseVoucher, false, false, paymentMethodCode);
            StringBuilder specification = new StringBuilder();
            for (TakeawayPayAllowance takeawayPayAllowance : cart.getTakeawayPayAllowance()) {
                specification.append(";").append(takeawayPayAllowance.getId()).append(",");
                if (takeawayPayAllowance.getAmount().compareTo(orderPrice) >= 0) {
                    specification.append(orderPrice);
                    break;
                }
                specification.append(takeawayPayAllowance.getAmount());
                orderPrice = orderPrice.subtract(takeawayPayAllowance.getAmount());
            }
            // Each pair is written with a leading ";", so removing the first one leaves the pairs
            // separated only between entries.
            return specification.toString().replaceFirst(";", "");
        }
        return null;
    }

    /**
     * @param paymentMethodList List of available payment methods
     * @param paymentMethodCode Payment method code
     * @param currentOrderPrice Current order price before transaction costs applied
     * @return calculated transaction costs
     */
    public static BigDecimal calculateTransactionCosts(final List<PaymentMethod> paymentMethodList, int paymentMethodCode, BigDecimal currentOrderPrice) {
        // -1 means no payment method is selected. The loop does not stop at a match, so if IDs
        // repeat, the last match wins.
        PaymentMethod selectedPaymentMethod = null;
        BigDecimal transactionCosts = BigDecimal.ZERO;
        if (paymentMethodList != null && paymentMethodCode != -1) {
            for (PaymentMethod paymentMethod : paymentMethodList) {
                if (paymentMethod.getId().equals(String.valueOf(paymentMethodCode))) {
                    selectedPaymentMethod = paymentMethod;
                }
            }
        }
        if (selectedPaymentMethod != null) {
            // Missing fixed or percentage costs count as zero. The percentage cost is multiplied
            // into the price as it is, so a value of 0.02 on 50.00 adds 1.00 after rounding.
            transactionCosts = transactionCosts.add(selectedPaymentMethod.getFixedCosts() != null ? selectedPaymentMethod.getFixedCosts() : BigDecimal.ZERO).
                    add(selectedPaymentMethod.getPercentageCosts() != null ? roundAmount(currentOrderPrice.multiply(selectedPaymentMethod.getPercentageCosts())) : BigDecimal.ZERO);
        }
        return transactionCosts;
    }

    /**
     * Compares the cart total, leaving out minimum-excluded items, less discounts against the
     * delivery area's minimum. Outside delivery the minimum is zero and deliveryArea is not read.
     */
    public static boolean isMinimumOrderValueReached(final DeliveryDetails deliveryArea, final Cart cart,
                                                     final OrderMode orderMode, List<DiscountAbstract> discountList, PlasticBag plasticBag) {
        BigDecimal cartTotalWithDiscounts = calculateCartTotalWithDiscounts(cart, orderMode, discountList, plasticBag);
        BigDecimal minimumOrderCost = orderMode == OrderMode.DELIVERY ? deliveryArea.getMinimumOrderCost() : BigDecimal.ZERO;
        // A zero total never reaches the minimum, even for pickup, where the minimum is zero.
        if (cartTotalWithDiscounts.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }
        return cartTotalWithDiscounts.compareTo(minimumOrderCost) >= 0;
    }

    /**
     * Rounds to three decimals first and then to two, so 2.3449 becomes 2.345 and then 2.35, where
     * a single step to two decimals would give 2.34.
     */
    public static BigDecimal roundAmount(BigDecimal originalValue) {
        return originalValue.setScale(3, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The cart total leaves out minimum-excluded items, but the discounts are computed with no
     * exclusion.
     */
    public static BigDecimal calculateCartTotalWithDiscounts(final Cart cart, final OrderMode orderMode, List<DiscountAbstract> discountList, final PlasticBag plasticBag) {
        return CartTools.calculateCartTotal(cart, orderMode, true).subtract(CartTools.calculateAllDiscounts(cart, discountList, null, orderMode, plasticBag, false));
    }

    /**
     * Both lookups use the same discounted cart total, so only a difference between the two range
     * lists can change the result. Missing or unmatched ranges count as zero cost.
     */
    public static boolean hasDeliveryCostsChanged(final List<DeliveryCostRange> oldAreaCosts, final List<DeliveryCostRange> newAreaCosts,
                                                  final Cart cart, final OrderMode orderMode, List<DiscountAbstract> discountList, PlasticBag plasticBag) {
        BigDecimal cartTotalWithDiscounts = CartTools.calculateCartTotalWithDiscounts(cart, orderMode, discountList, plasticBag);

        return CartTools.calculateDeliveryCosts(oldAreaCosts, cartTotalWithDiscounts).compareTo(CartTools.calculateDeliveryCosts(newAreaCosts, cartTotalWithDiscounts)) != 0;
    }

    /**
     * Fills the $products and $total placeholders of the localized basket text, then joins it with
     * the button label and hint to build the accessibility description.
     */
    public static String getCartDescription(Cart cart, String baseDisplayPrice) {
        String productCountText = TextProvider.get("accessibility", "basket", "basket_value")
                .replace("$products", Integer.toString(cart.getSize()))
                .replace("$total", baseDisplayPrice);

        String basketButton = TextProvider.get("accessibility", "basket", "basket_button");
        String basketHint = TextProvider.get("accessibility", "basket", "basket_hint");

        return basketButton + ", " + productCountText + ". " + basketHint;
    }
}
