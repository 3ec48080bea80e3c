/*
 * Binds the promotion banner layout: inflate creates R.layout.promotion_banner and passes its root
 * to bind, which finds closeBanner, promotionBody, promotionHeader and promotionLogo by id before
 * building a holder with final fields. promotionLayout is the root cast to ConstraintLayout, so it
 * and getRoot refer to one object. A missing child stops binding with a NullPointerException that
 * names that id.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PromotionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBanner;

  @NonNull
  public final TakeawayTextView promotionBody;

  @NonNull
  public final TakeawayTextView promotionHeader;

  @NonNull
  public final ConstraintLayout promotionLayout;

  @NonNull
  public final ImageView promotionLogo;

  private PromotionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBanner, @NonNull TakeawayTextView promotionBody,
      @NonNull TakeawayTextView promotionHeader, @NonNull ConstraintLayout promotionLayout,
      @NonNull ImageView promotionLogo) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
    this.promotionBody = promotionBody;
    this.promotionHeader = promotionHeader;
    this.promotionLayout = promotionLayout;
    this.promotionLogo = promotionLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching happens afterwards
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.closeBanner;
      ImageView closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.id.promotionBody;
      TakeawayTextView promotionBody = ViewBindings.findChildViewById(rootView, id);
      if (promotionBody == null) {
        break missingId;
      }

      id = R.id.promotionHeader;
      TakeawayTextView promotionHeader = ViewBindings.findChildViewById(rootView, id);
      if (promotionHeader == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is a ViewGroup but not a ConstraintLayout
      // passes the first three lookups if they succeed, then throws ClassCastException here. A
      // root that is not a ViewGroup at all makes the closeBanner lookup return null, so the
      // NullPointerException names closeBanner instead.
      ConstraintLayout promotionLayout = (ConstraintLayout) rootView;

      id = R.id.promotionLogo;
      ImageView promotionLogo = ViewBindings.findChildViewById(rootView, id);
      if (promotionLogo == null) {
        break missingId;
      }

      return new PromotionBannerBinding((ConstraintLayout) rootView, closeBanner, promotionBody,
          promotionHeader, promotionLayout, promotionLogo);
    }
    // id is the last value set before the break, so the message names the first view missing in
    // the order closeBanner, promotionBody, promotionHeader, promotionLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
