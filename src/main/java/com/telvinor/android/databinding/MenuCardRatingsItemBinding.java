/*
 * Binds one ratings list item: a ConstraintLayout root holding food and delivery rating bars, a
 * FrameLayout for loading, and six text views. bind resolves all nine children, in the order the
 * fields are declared, before calling the private constructor, so a binding exists only with every
 * field set. A layout missing any child fails with a NullPointerException naming the first absent
 * ID. Callers that already hold an inflated item view can call bind directly and skip inflation.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayRatingBar;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class MenuCardRatingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayRatingBar deliveryRatingBar;

  @NonNull
  public final TakeawayRatingBar foodRatingBar;

  /**
   * A FrameLayout rather than a text view; any children it holds are not bound here.
   */
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TakeawayTextView reviewContent;

  @NonNull
  public final TakeawayTextView reviewDate;

  @NonNull
  public final TakeawayTextView reviewDeliveryText;

  @NonNull
  public final TakeawayTextView reviewFoodText;

  @NonNull
  public final TakeawayTextView reviewName;

  @NonNull
  public final TakeawayTextView sundayMessage;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MenuCardRatingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayRatingBar deliveryRatingBar, @NonNull TakeawayRatingBar foodRatingBar,
      @NonNull FrameLayout loading, @NonNull TakeawayTextView reviewContent,
      @NonNull TakeawayTextView reviewDate, @NonNull TakeawayTextView reviewDeliveryText,
      @NonNull TakeawayTextView reviewFoodText, @NonNull TakeawayTextView reviewName,
      @NonNull TakeawayTextView sundayMessage) {
    this.rootView = rootView;
    this.deliveryRatingBar = deliveryRatingBar;
    this.foodRatingBar = foodRatingBar;
    this.loading = loading;
    this.reviewContent = reviewContent;
    this.reviewDate = reviewDate;
    this.reviewDeliveryText = reviewDeliveryText;
    this.reviewFoodText = reviewFoodText;
    this.reviewName = reviewName;
    this.sundayMessage = sundayMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardRatingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardRatingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the item root itself; when
    // attachToParent is true, the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.menu_card_ratings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardRatingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine checks below sets id before its lookup, so when a check breaks out the
    // error names exactly the view that failed. For example, a missing sundayMessage after eight
    // found views reports sundayMessage.
    missingId: {
      id = com.bgmenu.android.R.id.deliveryRatingBar;
      TakeawayRatingBar deliveryRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRatingBar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.foodRatingBar;
      TakeawayRatingBar foodRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (foodRatingBar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.reviewContent;
      TakeawayTextView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.reviewDate;
      TakeawayTextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.reviewDeliveryText;
      TakeawayTextView reviewDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (reviewDeliveryText == null) {
        break missingId;
      }

      id = R.id.reviewFoodText;
      TakeawayTextView reviewFoodText = ViewBindings.findChildViewById(rootView, id);
      if (reviewFoodText == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.reviewName;
      TakeawayTextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.sundayMessage;
      TakeawayTextView sundayMessage = ViewBindings.findChildViewById(rootView, id);
      if (sundayMessage == null) {
        break missingId;
      }

      // Argument order must match the constructor: the two rating bars come first, then loading,
      // then the six text views.
      return new MenuCardRatingsItemBinding((ConstraintLayout) rootView, deliveryRatingBar,
          foodRatingBar, loading, reviewContent, reviewDate, reviewDeliveryText, reviewFoodText,
          reviewName, sundayMessage);
    }
    // The exception type is NullPointerException, so callers handling a bad layout must catch that
    // rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
