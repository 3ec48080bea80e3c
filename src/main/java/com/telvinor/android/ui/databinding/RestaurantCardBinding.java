/*
 * Holds the views of the restaurant card layout: inflate builds R.layout.restaurant_card, and bind
 * resolves 24 child views by id in the order the fields are declared before the private
 * constructor copies them into final public fields. Callers then get the root through getRoot and
 * the children through the fields without any further lookup. Binding is all-or-nothing: the first
 * id that cannot be found stops the search and is reported in a NullPointerException, so a partly
 * filled instance never exists. The root is cast to ConstraintLayout only when the instance is
 * built, after every lookup has succeeded.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.RatingView;
import com.telvinor.android.ui.widget.TakeawayImageView;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class RestaurantCardBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, no public field aliases the root here; only getRoot
   * exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayImageView favoriteIcon;

  /**
   * Found through a child lookup like any other view, so the layout must give it the guideline id
   * or binding fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TakeawayTextView restaurantCardBadge;

  /**
   * The five numbered containers, icons and texts are separate fields with suffixes 1 to 5. Each
   * is looked up on its own, so a layout missing any one of these fifteen fails binding.
   */
  @NonNull
  public final LinearLayout restaurantCardContainer1;

  @NonNull
  public final LinearLayout restaurantCardContainer2;

  @NonNull
  public final LinearLayout restaurantCardContainer3;

  @NonNull
  public final LinearLayout restaurantCardContainer4;

  @NonNull
  public final LinearLayout restaurantCardContainer5;

  @NonNull
  public final TakeawayTextView restaurantCardCuisines;

  @NonNull
  public final ShapeableImageView restaurantCardHeaderImage;

  @NonNull
  public final AppCompatImageView restaurantCardIcon1;

  @NonNull
  public final AppCompatImageView restaurantCardIcon2;

  @NonNull
  public final AppCompatImageView restaurantCardIcon3;

  @NonNull
  public final AppCompatImageView restaurantCardIcon4;

  @NonNull
  public final AppCompatImageView restaurantCardIcon5;

  @NonNull
  public final FlexboxLayout restaurantCardItemDetails;

  @NonNull
  public final AppCompatImageView restaurantCardLogo;

  @NonNull
  public final TakeawayTextView restaurantCardName;

  @NonNull
  public final RatingView restaurantCardRating;

  @NonNull
  public final TakeawayTextView restaurantCardText1;

  @NonNull
  public final TakeawayTextView restaurantCardText2;

  @NonNull
  public final TakeawayTextView restaurantCardText3;

  @NonNull
  public final TakeawayTextView restaurantCardText4;

  @NonNull
  public final TakeawayTextView restaurantCardText5;

  /**
   * Takes the root first and then every child in field order. It is private, so instances come
   * only from bind, which has already checked each argument against null.
   */
  private RestaurantCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayImageView favoriteIcon, @NonNull Guideline guideline,
      @NonNull TakeawayTextView restaurantCardBadge,
      @NonNull LinearLayout restaurantCardContainer1, @NonNull LinearLayout restaurantCardContainer2,
      @NonNull LinearLayout restaurantCardContainer3, @NonNull LinearLayout restaurantCardContainer4,
      @NonNull LinearLayout restaurantCardContainer5,
      @NonNull TakeawayTextView restaurantCardCuisines,
      @NonNull ShapeableImageView restaurantCardHeaderImage,
      @NonNull AppCompatImageView restaurantCardIcon1,
      @NonNull AppCompatImageView restaurantCardIcon2,
      @NonNull AppCompatImageView restaurantCardIcon3,
      @NonNull AppCompatImageView restaurantCardIcon4,
      @NonNull AppCompatImageView restaurantCardIcon5,
      @NonNull FlexboxLayout restaurantCardItemDetails, @NonNull AppCompatImageView restaurantCardLogo,
      @NonNull TakeawayTextView restaurantCardName, @NonNull RatingView restaurantCardRating,
      @NonNull TakeawayTextView restaurantCardText1, @NonNull TakeawayTextView restaurantCardText2,
      @NonNull TakeawayTextView restaurantCardText3, @NonNull TakeawayTextView restaurantCardText4,
      @NonNull TakeawayTextView restaurantCardText5) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.guideline = guideline;
    this.restaurantCardBadge = restaurantCardBadge;
    this.restaurantCardContainer1 = restaurantCardContainer1;
    this.restaurantCardContainer2 = restaurantCardContainer2;
    this.restaurantCardContainer3 = restaurantCardContainer3;
    this.restaurantCardContainer4 = restaurantCardContainer4;
    this.restaurantCardContainer5 = restaurantCardContainer5;
    this.restaurantCardCuisines = restaurantCardCuisines;
    this.restaurantCardHeaderImage = restaurantCardHeaderImage;
    this.restaurantCardIcon1 = restaurantCardIcon1;
    this.restaurantCardIcon2 = restaurantCardIcon2;
    this.restaurantCardIcon3 = restaurantCardIcon3;
    this.restaurantCardIcon4 = restaurantCardIcon4;
    this.restaurantCardIcon5 = restaurantCardIcon5;
    this.restaurantCardItemDetails = restaurantCardItemDetails;
    this.restaurantCardLogo = restaurantCardLogo;
    this.restaurantCardName = restaurantCardName;
    this.restaurantCardRating = restaurantCardRating;
    this.restaurantCardText1 = restaurantCardText1;
    this.restaurantCardText2 = restaurantCardText2;
    this.restaurantCardText3 = restaurantCardText3;
    this.restaurantCardText4 = restaurantCardText4;
    this.restaurantCardText5 = restaurantCardText5;
  }

  /**
   * Returns the root passed to the constructor; callers place this view in a hierarchy when they
   * inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's own layout_ attributes have no parent to
   * build parameters from until the view is added elsewhere.
   */
  @NonNull
  public static RestaurantCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflation. The inflater always gets false, the parent
   * only shapes layout parameters, and addView attaches the root as the parent's last child. With
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static RestaurantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated card is checked against every required
    // id exactly as a view passed straight to bind would be.
    return bind(root);
  }

  /**
   * Accepts any already-built tree whose descendants hold all 24 ids with matching classes;
   * nothing is inflated here.
   */
  @NonNull
  public static RestaurantCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // A labeled block: each failed check leaves it with break, which skips the return and lands on
    // the error path with id still set. On success, the method returns from inside the block.
    missingId: {
      id = R.id.favoriteIcon;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so such a root fails here on favoriteIcon. The result is cast to the declared
      // type on assignment, so a view with this id but of another class throws ClassCastException
      // rather than the missing-view NullPointerException.
      TakeawayImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.restaurantCardBadge;
      TakeawayTextView restaurantCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardBadge == null) {
        break missingId;
      }

      id = R.id.restaurantCardContainer1;
      LinearLayout restaurantCardContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardContainer1 == null) {
        break missingId;
      }

      id = R.id.restaurantCardContainer2;
      LinearLayout restaurantCardContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardContainer2 == null) {
        break missingId;
      }

      id = R.id.restaurantCardContainer3;
      LinearLayout restaurantCardContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardContainer3 == null) {
        break missingId;
      }

      id = R.id.restaurantCardContainer4;
      LinearLayout restaurantCardContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardContainer4 == null) {
        break missingId;
      }

      id = R.id.restaurantCardContainer5;
      LinearLayout restaurantCardContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardContainer5 == null) {
        break missingId;
      }

      id = R.id.restaurantCardCuisines;
      TakeawayTextView restaurantCardCuisines = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardCuisines == null) {
        break missingId;
      }

      id = R.id.restaurantCardHeaderImage;
      ShapeableImageView restaurantCardHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardHeaderImage == null) {
        break missingId;
      }

      // If both restaurantCardIcon3 and restaurantCardText2 are absent, this check fails first and
      // the message names restaurantCardIcon3, because the Text lookups come later.
      id = R.id.restaurantCardIcon1;
      AppCompatImageView restaurantCardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardIcon1 == null) {
        break missingId;
      }

      id = R.id.restaurantCardIcon2;
      AppCompatImageView restaurantCardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardIcon2 == null) {
        break missingId;
      }

      id = R.id.restaurantCardIcon3;
      AppCompatImageView restaurantCardIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardIcon3 == null) {
        break missingId;
      }

      id = R.id.restaurantCardIcon4;
      AppCompatImageView restaurantCardIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardIcon4 == null) {
        break missingId;
      }

      id = R.id.restaurantCardIcon5;
      AppCompatImageView restaurantCardIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardIcon5 == null) {
        break missingId;
      }

      id = R.id.restaurantCardItemDetails;
      FlexboxLayout restaurantCardItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardItemDetails == null) {
        break missingId;
      }

      id = R.id.restaurantCardLogo;
      AppCompatImageView restaurantCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardLogo == null) {
        break missingId;
      }

      id = R.id.restaurantCardName;
      TakeawayTextView restaurantCardName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardName == null) {
        break missingId;
      }

      id = R.id.restaurantCardRating;
      RatingView restaurantCardRating = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardRating == null) {
        break missingId;
      }

      id = R.id.restaurantCardText1;
      TakeawayTextView restaurantCardText1 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardText1 == null) {
        break missingId;
      }

      id = R.id.restaurantCardText2;
      TakeawayTextView restaurantCardText2 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardText2 == null) {
        break missingId;
      }

      id = R.id.restaurantCardText3;
      TakeawayTextView restaurantCardText3 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardText3 == null) {
        break missingId;
      }

      id = R.id.restaurantCardText4;
      TakeawayTextView restaurantCardText4 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardText4 == null) {
        break missingId;
      }

      id = R.id.restaurantCardText5;
      TakeawayTextView restaurantCardText5 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardText5 == null) {
        break missingId;
      }

      // The cast happens only after all 24 lookups pass, so a ViewGroup root of another class
      // finds every child and then throws ClassCastException here.
      return new RestaurantCardBinding((ConstraintLayout) rootView, favoriteIcon, guideline,
          restaurantCardBadge, restaurantCardContainer1, restaurantCardContainer2,
          restaurantCardContainer3, restaurantCardContainer4, restaurantCardContainer5,
          restaurantCardCuisines, restaurantCardHeaderImage, restaurantCardIcon1,
          restaurantCardIcon2, restaurantCardIcon3, restaurantCardIcon4, restaurantCardIcon5,
          restaurantCardItemDetails, restaurantCardLogo, restaurantCardName, restaurantCardRating,
          restaurantCardText1, restaurantCardText2, restaurantCardText3, restaurantCardText4,
          restaurantCardText5);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. If the
    // id is not in the view's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
