/*
 * Binds the tablet payment method image layout, a LinearLayout root whose single required child is
 * an image view. bind returns a binding once the image is found, and otherwise throws a
 * NullPointerException carrying the image's resource name.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;

public final class PaymentMethodTabletImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same resource ID as the image in PaymentMethodRadioButtonBinding.
   */
  @NonNull
  public final AppCompatImageView paymentMethodImage;

  private PaymentMethodTabletImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView paymentMethodImage) {
    this.rootView = rootView;
    this.paymentMethodImage = paymentMethodImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodTabletImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodTabletImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_tablet_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodTabletImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentMethodImage;
      AppCompatImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new PaymentMethodTabletImageBinding((LinearLayout) rootView, paymentMethodImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
