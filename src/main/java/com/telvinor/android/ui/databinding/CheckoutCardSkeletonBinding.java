/*
 * Binds the checkout_card_skeleton layout, whose root LinearLayout is the only view it holds.
 * inflate creates the layout without attaching it, adds it to parent itself when asked, then
 * passes the root to bind, which casts it. The one-argument inflate uses no parent and does not
 * attach.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.R;

/**
 * View binding for checkout_card_skeleton. The layout is included by other screens' layouts; its root is all that is bound.
 */
public final class CheckoutCardSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CheckoutCardSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCardSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCardSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.checkout_card_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCardSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CheckoutCardSkeletonBinding((LinearLayout) rootView);
  }
}
