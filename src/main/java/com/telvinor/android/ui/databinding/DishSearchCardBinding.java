/*
 * Binds the dish_search_card layout: a ConstraintLayout root plus eight child views found by ID
 * and kept in public final fields for the card's code to fill. inflate creates the layout
 * unattached, adds it to parent when asked and passes the root to bind. bind looks up every ID and
 * builds the binding, or throws on the first ID the layout lacks, before any cast.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.AdditionalInfoView;

/**
 * Holds the views of R.layout.dish_search_card, the content of DishSearchCard.
 */
public final class DishSearchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AdditionalInfoView additionalInfo;
  @NonNull
  public final ImageView dishImage;
  @NonNull
  public final TextView dishName;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView rating;
  @NonNull
  public final LinearLayout ratingContainer;
  @NonNull
  public final TextView restaurantName;
  @NonNull
  public final TextView totalRatings;

  private DishSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoView additionalInfo, @NonNull ImageView dishImage,
      @NonNull TextView dishName, @NonNull TextView price, @NonNull TextView rating,
      @NonNull LinearLayout ratingContainer, @NonNull TextView restaurantName,
      @NonNull TextView totalRatings) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.dishImage = dishImage;
    this.dishName = dishName;
    this.price = price;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.restaurantName = restaurantName;
    this.totalRatings = totalRatings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DishSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dish_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DishSearchCardBinding bind(@NonNull View rootView) {
    // The order of these IDs fixes the indexes used in the constructor call below: index 0 is
    // additionalInfo, 5 is ratingContainer and 7 is totalRatings. Adding or reordering an ID means
    // changing both places together.
    int[] ids = {R.id.additionalInfo, R.id.dishImage, R.id.dishName, R.id.price, R.id.rating,
        R.id.ratingContainer, R.id.restaurantName, R.id.totalRatings};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches inside each child of the root, so a view nested deeper in the
      // layout is still found.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The exception message carries the missing view's full resource name, which points
        // straight at the layout entry that was expected.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast assumes the view under that ID has the field's type; any other view type under one
    // of these IDs throws ClassCastException here.
    return new DishSearchCardBinding((ConstraintLayout) rootView, (AdditionalInfoView) views[0],
        (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (LinearLayout) views[5], (TextView) views[6], (TextView) views[7]);
  }
}
