/*
 * Gives typed access to a receipt cost row: its root and its amount and label text views. inflate
 * builds the row and hands it to bind. bind finds both views by id, fails on the first one that is
 * absent, and passes them by position to the private constructor.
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
 * Holds the views of R.layout.item_receipt_cost_detail, one cost or reduction of the receipt.
 */
public final class ItemReceiptCostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView amountTextView;
  @NonNull
  public final TextView labelTextView;

  /**
   * Reached only from bind, once both views were found.
   */
  private ItemReceiptCostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptCostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachToParent true also needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_receipt_cost_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptCostDetailBinding bind(@NonNull View rootView) {
    // Index 0 is amountTextView and index 1 is labelTextView, matching the casts at the end; the
    // two lists must change together.
    int[] ids = {R.id.amountTextView, R.id.labelTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The row's root must be a LinearLayout and both views must be TextViews, or this cast throws.
    return new ItemReceiptCostDetailBinding((LinearLayout) rootView, (TextView) views[0],
        (TextView) views[1]);
  }
}
