/*
 * Binds an existing restaurant_epoxy_model view to its one required child, the restaurant card,
 * under a FrameLayout root. It offers only bind, no inflate, so the view must already be inflated
 * by its caller.
 */
package com.telvinor.android.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.search.R;
import com.telvinor.android.ui.widget.RestaurantCard;

/**
 * Holds the views of R.layout.restaurant_epoxy_model: one restaurant card.
 */
public final class RestaurantEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RestaurantCard restaurantCard;

  private RestaurantEpoxyModelBinding(@NonNull FrameLayout rootView,
      @NonNull RestaurantCard restaurantCard) {
    this.rootView = rootView;
    this.restaurantCard = restaurantCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEpoxyModelBinding bind(@NonNull View rootView) {
    // A missing card throws a NullPointerException carrying the card id's full resource name, so a
    // changed layout fails at bind time.
    RestaurantCard restaurantCard = ViewBindings.findChildViewById(rootView, R.id.restaurantCard);
    if (restaurantCard == null) {
      String missingId = rootView.getResources().getResourceName(R.id.restaurantCard);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new RestaurantEpoxyModelBinding((FrameLayout) rootView, restaurantCard);
  }
}
