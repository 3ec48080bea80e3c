/*
 * Gives typed access to a receipt product row: its root and the name, note, price, quantity and
 * sides text views. bind finds the five views by id in a fixed order and throws, naming the first
 * absent one. It then passes the views by position to the private constructor. inflate inflates
 * the row, optionally adds it to the parent, then binds it.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.orderdetails.R;

/**
 * Holds the views of R.layout.item_receipt_product_detail, one line of the receipt.
 */
public final class ItemReceiptProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView itemNameTextView;
  @NonNull
  public final TextView itemNoteTextView;
  @NonNull
  public final TextView itemPriceTextView;
  @NonNull
  public final TextView itemQuantityTextView;
  @NonNull
  public final TextView itemSidesTextView;

  /**
   * Only bind calls this, after every view was found, so each field holds a view.
   */
  private ItemReceiptProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemNameTextView, @NonNull TextView itemNoteTextView,
      @NonNull TextView itemPriceTextView, @NonNull TextView itemQuantityTextView,
      @NonNull TextView itemSidesTextView) {
    this.rootView = rootView;
    this.itemNameTextView = itemNameTextView;
    this.itemNoteTextView = itemNoteTextView;
    this.itemPriceTextView = itemPriceTextView;
    this.itemQuantityTextView = itemQuantityTextView;
    this.itemSidesTextView = itemSidesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves adding to the check below, so the row is added to the parent at most
    // once.
    View root = inflater.inflate(R.layout.item_receipt_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptProductDetailBinding bind(@NonNull View rootView) {
    // The cast at the end relies on this order. For example, itemQuantityTextView is fourth, so it
    // is read from views[3].
    int[] ids = {R.id.itemNameTextView, R.id.itemNoteTextView, R.id.itemPriceTextView,
        R.id.itemQuantityTextView, R.id.itemSidesTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Looks only below the root, not at the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the id's full resource name, which shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout and every found view a TextView, or the cast throws.
    return new ItemReceiptProductDetailBinding((LinearLayout) rootView, (TextView) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
  }
}
