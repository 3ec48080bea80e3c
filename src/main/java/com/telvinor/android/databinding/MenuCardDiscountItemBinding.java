/*
 * Binds the menu_card_discount_item layout, whose root is a ConstraintLayout, to five typed view
 * fields. inflate creates the view tree and passes its root to bind. bind finds each view by id in
 * a fixed order and constructs the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class MenuCardDiscountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout discount;

  @NonNull
  public final TakeawayTextView discountDescription;

  @NonNull
  public final AppCompatImageView discountIcon;

  @NonNull
  public final TakeawayTextView discountInfo;

  @NonNull
  public final TakeawayTextView discountOrderMode;

  /**
   * Stores the views unchanged; bind is the only caller and has already checked each for null.
   */
  private MenuCardDiscountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout discount, @NonNull TakeawayTextView discountDescription,
      @NonNull AppCompatImageView discountIcon, @NonNull TakeawayTextView discountInfo,
      @NonNull TakeawayTextView discountOrderMode) {
    this.rootView = rootView;
    this.discount = discount;
    this.discountDescription = discountDescription;
    this.discountIcon = discountIcon;
    this.discountInfo = discountInfo;
    this.discountOrderMode = discountOrderMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root manually afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_card_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if discount is found but discountDescription is not, id holds that description id
   * when the block is left, and discountIcon onwards are never looked up.
   */
  @NonNull
  public static MenuCardDiscountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.discount;
      LinearLayout discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // This id, and those for discountInfo and discountOrderMode, are read from
      // com.bgmenu.android.R instead of this package's R. The lookup succeeds only if the inflated
      // layout's views carry those same integer values.
      id = com.bgmenu.android.R.id.discountDescription;
      TakeawayTextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discountIcon;
      AppCompatImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.discountInfo;
      TakeawayTextView discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.discountOrderMode;
      TakeawayTextView discountOrderMode = ViewBindings.findChildViewById(rootView, id);
      if (discountOrderMode == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and runs only after all five lookups
      // succeed.
      return new MenuCardDiscountItemBinding((ConstraintLayout) rootView, discount,
          discountDescription, discountIcon, discountInfo, discountOrderMode);
    }
    // The message names the id recorded at the break, which is the first missing one in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
