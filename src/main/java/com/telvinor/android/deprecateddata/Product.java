/*
 * Prices a cart line for an order mode by adding the chosen side dishes to the selected size,
 * builds the id key that both the order text and equality use, and checks a delivery time against
 * the product's hours. getSelectedSize underlies pricing, the minimum flag and the id key, so all
 * of them need sizesList to hold at least one size. copy gives a line with its own size, choice
 * and hours lists.
 */
package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A cart line of the legacy basket: a product in its selected size (the first of sizesList) with
 * the chosen side dishes.
 */
public class Product implements Serializable {
    /**
     * Starts empty rather than null, so equals and hashCode compare a value even before an id is
     * set.
     */
    private String id = "";
    private String name;
    private String categoryName;
    private String remark;
    private ArrayList<ProductSize> sizesList = new ArrayList<>();
    private ArrayList<Choice> selectedChoices = new ArrayList<>();
    /**
     * Hours the product can be ordered, each as "HH:mm-HH:mm"; null when always available.
     */
    private List<String> availabilityTimes;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public ArrayList<ProductSize> getSizesList() { return sizesList; }
    public void setSizesList(ArrayList<ProductSize> sizesList) { this.sizesList = sizesList; }
    public ArrayList<Choice> getSelectedChoices() { return selectedChoices; }
    public void setSelectedChoices(ArrayList<Choice> selectedChoices) { this.selectedChoices = selectedChoices; }
    public List<String> getAvailabilityTimes() { return availabilityTimes; }
    public void setAvailabilityTimes(List<String> availabilityTimes) { this.availabilityTimes = availabilityTimes; }

    public ProductSize getSelectedSize() {
        // Throws IndexOutOfBoundsException when sizesList is empty; every price, minimum-flag and
        // id method, and equals and hashCode too, go through this call.
        return sizesList.get(0);
    }

    public BigDecimal getPrice(OrderMode orderMode) {
        return getSelectedSize().getPrice(orderMode);
    }

    /**
     * For example, a size priced 8.00 for delivery with side dishes at 1.00 and 0.50 gives 9.50
     * for DELIVERY_AND_PICKUP; a line without choices gives the size price alone.
     */
    public BigDecimal getPriceWithAdditions(OrderMode orderMode) {
        BigDecimal price = getPrice(orderMode);
        for (Choice choice : selectedChoices) {
            price = price.add(choice.getPrice(orderMode));
        }
        return price;
    }

    /**
     * Only the selected size's flag counts; the chosen side dishes' own flags are not read.
     */
    public boolean isProductExcludeFromMinimum() {
        return getSelectedSize().isExcludedFromMinimum();
    }

    public boolean shouldExcludeFromMinimum() {
        return isProductExcludeFromMinimum();
    }

    /**
     * The selected size id followed by the chosen side dish ids, so equal lines share it.
     */
    public String getProductAndChoicesIds() {
        // Size "12" with choices "3" and "4" gives "12-3-4", and without choices gives "12". The
        // choices keep their order, so the same dishes chosen in another order give a different
        // key. A null size id throws here.
        StringBuilder ids = new StringBuilder(getSelectedSize().getSizeid());
        for (Choice choice : selectedChoices) {
            ids.append("-").append(choice.getChoiceID());
        }
        return ids.toString();
    }

    /**
     * Returns null when the delivery time falls within one of the availability hours, otherwise
     * those hours joined with ", ".
     */
    public String checkAvailableWithinDeliveryTime(Calendar serverTime, Calendar currentDeliveryTime) throws ParseException {
        if (availabilityTimes == null || availabilityTimes.isEmpty()) {
            return null;
        }
        // Bounds are parsed as hour and minute only. The calendars below read back just those two
        // fields, so the date each one falls on does not matter.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ROOT);
        // Only the hour and minute of the delivery time count; its date is not compared.
        int deliveryMinute = currentDeliveryTime.get(Calendar.HOUR_OF_DAY) * 60 + currentDeliveryTime.get(Calendar.MINUTE);
        for (String range : availabilityTimes) {
            // Each range needs a "-" between its bounds. Without one, bounds[1] throws
            // ArrayIndexOutOfBoundsException, and a bound that is not HH:mm throws ParseException.
            String[] bounds = range.split("-");
            Calendar start = Calendar.getInstance();
            start.setTime(format.parse(bounds[0].trim()));
            Calendar end = Calendar.getInstance();
            end.setTime(format.parse(bounds[1].trim()));
            int startMinute = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            int endMinute = end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE);
            // The start is inclusive and the end exclusive, so "11:00-14:00" accepts 11:00 to
            // 13:59. An end not after the start wraps past midnight: "22:00-02:00" gives 1320 and
            // 120, which accepts 23:30 (1410) and 01:00 (60) but not 03:00 (180). Equal bounds
            // accept the whole day.
            boolean within = endMinute <= startMinute
                    ? deliveryMinute >= startMinute || deliveryMinute < endMinute
                    : deliveryMinute >= startMinute && deliveryMinute < endMinute;
            if (within) {
                return null;
            }
        }
        // The raw range strings are joined untrimmed, e.g. "11:00-14:00, 17:00-21:00".
        return String.join(", ", availabilityTimes);
    }

    /**
     * Lines of one product with the same size and side dishes are equal, as the cart matches them;
     * name and remark are left out.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Product)) return false;
        Product product = (Product) other;
        // Category and availability hours are left out as well, and the key comparison needs a
        // non-empty sizesList on both lines.
        return Objects.equals(id, product.id) && getProductAndChoicesIds().equals(product.getProductAndChoicesIds());
    }

    @Override
    public int hashCode() {
        // Built from the same two values as equals, so equal lines hash alike. Because of this the
        // hash changes when the size or choices change, and a line changed while it is held in a
        // hash set or map key can no longer be found there.
        return Objects.hash(id, getProductAndChoicesIds());
    }

    public Product copy() {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.categoryName = categoryName;
        product.remark = remark;
        for (ProductSize size : sizesList) {
            // Each size is copied, but a copied size's side dish list still holds the original
            // Choice objects.
            product.sizesList.add(size.copy());
        }
        for (Choice choice : selectedChoices) {
            product.selectedChoices.add(choice.copy());
        }
        // Null stays null, so a product that is always available stays that way in the copy.
        product.availabilityTimes = availabilityTimes == null ? null : new ArrayList<>(availabilityTimes);
        return product;
    }
}
