/*
 * Binds the payment method layout, where the label is the only child treated as required. The logo
 * row, method list and horizontal scroll view are looked up but may be null, so bind can throw
 * only for the label's ID. The container field is the root itself, so paymentMethodsContainer and
 * getRoot return the same LinearLayout.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever the inflated layout lacks this child, as are paymentMethodList and
   * paymentScroll; callers must test these three fields before use.
   */
  @Nullable
  public final LinearLayout paymentLogos;

  @NonNull
  public final TakeawayTextView paymentMethodLabel;

  @Nullable
  public final LinearLayout paymentMethodList;

  @NonNull
  public final LinearLayout paymentMethodsContainer;

  @Nullable
  public final HorizontalScrollView paymentScroll;

  private PaymentMethodBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout paymentLogos, @NonNull TakeawayTextView paymentMethodLabel,
      @Nullable LinearLayout paymentMethodList, @NonNull LinearLayout paymentMethodsContainer,
      @Nullable HorizontalScrollView paymentScroll) {
    this.rootView = rootView;
    this.paymentLogos = paymentLogos;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodList = paymentMethodList;
    this.paymentMethodsContainer = paymentMethodsContainer;
    this.paymentScroll = paymentScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the label is required; the other views may be absent in some layout variants.
      LinearLayout paymentLogos = ViewBindings.findChildViewById(rootView,
          com.bgmenu.android.R.id.paymentLogos);

      // id is assigned only for the label, the one lookup that can break out, so the error path
      // never reports one of the optional views.
      id = R.id.paymentMethodLabel;
      TakeawayTextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      LinearLayout paymentMethodList = ViewBindings.findChildViewById(rootView,
          R.id.paymentMethodList);

      // No lookup is made for the container: it is the root cast to LinearLayout, so it and
      // rootView refer to one object.
      LinearLayout paymentMethodsContainer = (LinearLayout) rootView;

      HorizontalScrollView paymentScroll = ViewBindings.findChildViewById(rootView,
          R.id.paymentScroll);

      return new PaymentMethodBinding((LinearLayout) rootView, paymentLogos, paymentMethodLabel,
          paymentMethodList, paymentMethodsContainer, paymentScroll);
    }
    // Only a missing label reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
