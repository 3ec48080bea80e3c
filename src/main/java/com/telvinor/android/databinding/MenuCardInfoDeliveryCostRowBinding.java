/*
 * Wraps the delivery cost row layout, a LinearLayout holding a label text view and a value text
 * view, so callers reach both children through typed fields. Both inflate overloads end in bind,
 * which can also be called directly on a view that is already inflated. bind checks the label
 * first and then the value, and either builds the binding or throws naming the first ID it could
 * not find.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class MenuCardInfoDeliveryCostRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView deliveryCostsRowLabel;

  @NonNull
  public final TakeawayTextView deliveryCostsRowValue;

  private MenuCardInfoDeliveryCostRowBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayTextView deliveryCostsRowLabel,
      @NonNull TakeawayTextView deliveryCostsRowValue) {
    this.rootView = rootView;
    this.deliveryCostsRowLabel = deliveryCostsRowLabel;
    this.deliveryCostsRowValue = deliveryCostsRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // here. Attaching is done by hand below, so the returned root is the row itself and not the
    // parent.
    View root = inflater.inflate(R.layout.menu_card_info_delivery_cost_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the ID that was being searched for.
    missingId: {
      id = com.bgmenu.android.R.id.deliveryCostsRowLabel;
      TakeawayTextView deliveryCostsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsRowLabel == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.deliveryCostsRowValue;
      TakeawayTextView deliveryCostsRowValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsRowValue == null) {
        break missingId;
      }

      return new MenuCardInfoDeliveryCostRowBinding((LinearLayout) rootView, deliveryCostsRowLabel,
          deliveryCostsRowValue);
    }
    // Reached only through a break, so id names the first child not found; for example, a missing
    // value view after a found label reports the value view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
