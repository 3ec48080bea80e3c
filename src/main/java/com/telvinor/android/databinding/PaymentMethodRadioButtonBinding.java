/*
 * Binds a payment method row made of an image and a radio button inside a LinearLayout root. bind
 * looks up the image first and then the radio button, and throws naming whichever is missing
 * first. Both fields are non-null on any returned binding.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;

public final class PaymentMethodRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView paymentMethodImage;

  /**
   * bind attaches no listener and changes no checked state; the button is exposed exactly as
   * inflated.
   */
  @NonNull
  public final AppCompatRadioButton radioButton;

  private PaymentMethodRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView paymentMethodImage, @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.paymentMethodImage = paymentMethodImage;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters from it even though it is not
    // attached here.
    View root = inflater.inflate(R.layout.payment_method_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentMethodImage;
      AppCompatImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new PaymentMethodRadioButtonBinding((LinearLayout) rootView, paymentMethodImage,
          radioButton);
    }
    // id here is either paymentMethodImage or radioButton, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
