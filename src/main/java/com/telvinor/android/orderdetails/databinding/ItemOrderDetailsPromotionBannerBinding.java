/*
 * Wraps the inflated promotion-banner layout, whose root is a FrameLayout, so callers get typed
 * access to it. Both inflate overloads go through bind, which casts the root and exposes the same
 * object as both getRoot() and bannerContainer.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.orderdetails.R;

public final class ItemOrderDetailsPromotionBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  private ItemOrderDetailsPromotionBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsPromotionBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsPromotionBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so root stays the
    // layout's own root rather than the parent. bind relies on that root. If attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_order_details_promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsPromotionBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. bannerContainer and rootView end
    // up as one object, so either field reaches the same view.
    FrameLayout bannerContainer = (FrameLayout) rootView;

    return new ItemOrderDetailsPromotionBannerBinding((FrameLayout) rootView, bannerContainer);
  }
}
