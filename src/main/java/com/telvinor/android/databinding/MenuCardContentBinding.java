/*
 * Binds the views of the menu_card_content layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up thirty-two views by id in a fixed order and builds the binding only
 * when every one is found. The first id that yields no view stops the lookups and is named in a
 * NullPointerException, so no binding is ever built with a null field. Apart from these view
 * references the binding keeps no state.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayExpandableTextView;
import com.telvinor.android.ui.widget.TakeawayImageView;
import com.telvinor.android.ui.widget.TakeawayRatingBar;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Immutable holder: the root and every view reference are final and set once by the private
 * constructor, so an instance can only come from bind or from the inflate overloads that call it.
 */
public final class MenuCardContentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind obtains it by casting the view it receives
   * rather than by an id lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView basketInstructions;

  @NonNull
  public final FrameLayout bottomsheetHolder;

  @NonNull
  public final View bottomsheetScrim;

  @NonNull
  public final Space infoButtonSpacer;

  @NonNull
  public final FrameLayout menuAgeVerificationFragmentHolder;

  @NonNull
  public final View menuBasketBackground;

  @NonNull
  public final View menuBasketBlinkView;

  @NonNull
  public final ConstraintLayout menuBasketButton;

  @NonNull
  public final AppCompatImageView menuBasketIcon;

  @NonNull
  public final TakeawayTextView menuBasketQuantity;

  @NonNull
  public final FrameLayout menuBasketQuantityContainer;

  @NonNull
  public final TakeawayTextView menuBasketText;

  @NonNull
  public final AppBarLayout menuHeaderAppBarLayout;

  @NonNull
  public final RecyclerView menuHeaderCategoryBar;

  @NonNull
  public final ConstraintLayout menuHeaderDetails;

  @NonNull
  public final Guideline menuHeaderGuideline;

  @NonNull
  public final ConstraintLayout menuHeaderHorizontalBar;

  @NonNull
  public final AppCompatImageView menuHeaderImage;

  @NonNull
  public final View menuHeaderImageBackgroundProtection;

  @NonNull
  public final TakeawayExpandableTextView menuHeaderRestaurantDescription;

  @NonNull
  public final TakeawayImageView menuHeaderRestaurantFavouriteButton;

  @NonNull
  public final TakeawayImageView menuHeaderRestaurantInfoButton;

  @NonNull
  public final AppCompatImageView menuHeaderRestaurantLogo;

  @NonNull
  public final TakeawayTextView menuHeaderRestaurantName;

  @NonNull
  public final TakeawayRatingBar menuHeaderRestaurantRatingBar;

  @NonNull
  public final LinearLayout menuHeaderRestaurantReviews;

  @NonNull
  public final TakeawayTextView menuHeaderRestaurantReviewsTextView;

  @NonNull
  public final Toolbar menuHeaderToolbar;

  @NonNull
  public final RecyclerView menuListView;

  /**
   * Found by id below the root like the other fields, so it is a separate view from rootView even
   * though both are CoordinatorLayouts.
   */
  @NonNull
  public final CoordinatorLayout menucardLayoutContainer;

  @NonNull
  public final TakeawayImageView searchButton;

  @NonNull
  public final FrameLayout searchFragmentHolder;

  /**
   * Stores each argument unchanged and checks nothing itself; it relies on bind having confirmed
   * that none of the views is null.
   */
  private MenuCardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView basketInstructions, @NonNull FrameLayout bottomsheetHolder,
      @NonNull View bottomsheetScrim, @NonNull Space infoButtonSpacer,
      @NonNull FrameLayout menuAgeVerificationFragmentHolder, @NonNull View menuBasketBackground,
      @NonNull View menuBasketBlinkView, @NonNull ConstraintLayout menuBasketButton,
      @NonNull AppCompatImageView menuBasketIcon, @NonNull TakeawayTextView menuBasketQuantity,
      @NonNull FrameLayout menuBasketQuantityContainer, @NonNull TakeawayTextView menuBasketText,
      @NonNull AppBarLayout menuHeaderAppBarLayout, @NonNull RecyclerView menuHeaderCategoryBar,
      @NonNull ConstraintLayout menuHeaderDetails, @NonNull Guideline menuHeaderGuideline,
      @NonNull ConstraintLayout menuHeaderHorizontalBar,
      @NonNull AppCompatImageView menuHeaderImage,
      @NonNull View menuHeaderImageBackgroundProtection,
      @NonNull TakeawayExpandableTextView menuHeaderRestaurantDescription,
      @NonNull TakeawayImageView menuHeaderRestaurantFavouriteButton,
      @NonNull TakeawayImageView menuHeaderRestaurantInfoButton,
      @NonNull AppCompatImageView menuHeaderRestaurantLogo,
      @NonNull TakeawayTextView menuHeaderRestaurantName,
      @NonNull TakeawayRatingBar menuHeaderRestaurantRatingBar,
      @NonNull LinearLayout menuHeaderRestaurantReviews,
      @NonNull TakeawayTextView menuHeaderRestaurantReviewsTextView,
      @NonNull Toolbar menuHeaderToolbar, @NonNull RecyclerView menuListView,
      @NonNull CoordinatorLayout menucardLayoutContainer, @NonNull TakeawayImageView searchButton,
      @NonNull FrameLayout searchFragmentHolder) {
    this.rootView = rootView;
    this.basketInstructions = basketInstructions;
    this.bottomsheetHolder = bottomsheetHolder;
    this.bottomsheetScrim = bottomsheetScrim;
    this.infoButtonSpacer = infoButtonSpacer;
    this.menuAgeVerificationFragmentHolder = menuAgeVerificationFragmentHolder;
    this.menuBasketBackground = menuBasketBackground;
    this.menuBasketBlinkView = menuBasketBlinkView;
    this.menuBasketButton = menuBasketButton;
    this.menuBasketIcon = menuBasketIcon;
    this.menuBasketQuantity = menuBasketQuantity;
    this.menuBasketQuantityContainer = menuBasketQuantityContainer;
    this.menuBasketText = menuBasketText;
    this.menuHeaderAppBarLayout = menuHeaderAppBarLayout;
    this.menuHeaderCategoryBar = menuHeaderCategoryBar;
    this.menuHeaderDetails = menuHeaderDetails;
    this.menuHeaderGuideline = menuHeaderGuideline;
    this.menuHeaderHorizontalBar = menuHeaderHorizontalBar;
    this.menuHeaderImage = menuHeaderImage;
    this.menuHeaderImageBackgroundProtection = menuHeaderImageBackgroundProtection;
    this.menuHeaderRestaurantDescription = menuHeaderRestaurantDescription;
    this.menuHeaderRestaurantFavouriteButton = menuHeaderRestaurantFavouriteButton;
    this.menuHeaderRestaurantInfoButton = menuHeaderRestaurantInfoButton;
    this.menuHeaderRestaurantLogo = menuHeaderRestaurantLogo;
    this.menuHeaderRestaurantName = menuHeaderRestaurantName;
    this.menuHeaderRestaurantRatingBar = menuHeaderRestaurantRatingBar;
    this.menuHeaderRestaurantReviews = menuHeaderRestaurantReviews;
    this.menuHeaderRestaurantReviewsTextView = menuHeaderRestaurantReviewsTextView;
    this.menuHeaderToolbar = menuHeaderToolbar;
    this.menuListView = menuListView;
    this.menucardLayoutContainer = menucardLayoutContainer;
    this.searchButton = searchButton;
    this.searchFragmentHolder = searchFragmentHolder;
  }

  /**
   * Returns the same view that bind received, typed as CoordinatorLayout as the ViewBinding
   * contract allows.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must place it in a hierarchy.
   */
  @NonNull
  public static MenuCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. When attachToParent is true, parent must be
   * non-null because it is dereferenced at the addView call.
   */
  @NonNull
  public static MenuCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attach lets the inflater build layout params
    // suited to parent without adding the view yet. Attachment, if wanted, happens in the next
    // step.
    View root = inflater.inflate(R.layout.menu_card_content, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, parent
      // already holds the unbound view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For each id in the listed order, bind takes the view found under rootView, and the first null
   * jumps out of the labeled block with id still holding that id. Example: if basketInstructions
   * is present but bottomsheet_holder is absent, id ends as R.id.bottomsheet_holder and the thirty
   * later lookups never run. A view whose class doesn't match the local variable's type fails with
   * a ClassCastException at the assignment instead.
   */
  @NonNull
  public static MenuCardContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Reaching the return at the end of this block means every view was found. Breaking out falls
    // through to the error path below, which is the only other exit.
    missingId: {
      id = R.id.basketInstructions;
      TextView basketInstructions = ViewBindings.findChildViewById(rootView, id);
      if (basketInstructions == null) {
        break missingId;
      }

      id = R.id.bottomsheet_holder;
      FrameLayout bottomsheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetHolder == null) {
        break missingId;
      }

      id = R.id.bottomsheet_scrim;
      View bottomsheetScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetScrim == null) {
        break missingId;
      }

      id = R.id.infoButtonSpacer;
      Space infoButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonSpacer == null) {
        break missingId;
      }

      id = R.id.menuAgeVerificationFragmentHolder;
      FrameLayout menuAgeVerificationFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuAgeVerificationFragmentHolder == null) {
        break missingId;
      }

      id = R.id.menuBasketBackground;
      View menuBasketBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketBackground == null) {
        break missingId;
      }

      id = R.id.menuBasketBlinkView;
      View menuBasketBlinkView = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketBlinkView == null) {
        break missingId;
      }

      id = R.id.menuBasketButton;
      ConstraintLayout menuBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketButton == null) {
        break missingId;
      }

      id = R.id.menuBasketIcon;
      AppCompatImageView menuBasketIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketIcon == null) {
        break missingId;
      }

      id = R.id.menuBasketQuantity;
      TakeawayTextView menuBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketQuantity == null) {
        break missingId;
      }

      id = R.id.menuBasketQuantityContainer;
      FrameLayout menuBasketQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketQuantityContainer == null) {
        break missingId;
      }

      id = R.id.menuBasketText;
      TakeawayTextView menuBasketText = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketText == null) {
        break missingId;
      }

      id = R.id.menuHeaderAppBarLayout;
      AppBarLayout menuHeaderAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderAppBarLayout == null) {
        break missingId;
      }

      id = R.id.menuHeaderCategoryBar;
      RecyclerView menuHeaderCategoryBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderCategoryBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderDetails;
      ConstraintLayout menuHeaderDetails = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderDetails == null) {
        break missingId;
      }

      id = R.id.menuHeaderGuideline;
      Guideline menuHeaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderGuideline == null) {
        break missingId;
      }

      id = R.id.menuHeaderHorizontalBar;
      ConstraintLayout menuHeaderHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderHorizontalBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderImage;
      AppCompatImageView menuHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderImage == null) {
        break missingId;
      }

      id = R.id.menuHeaderImageBackgroundProtection;
      View menuHeaderImageBackgroundProtection = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderImageBackgroundProtection == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantDescription;
      TakeawayExpandableTextView menuHeaderRestaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantDescription == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantFavouriteButton;
      TakeawayImageView menuHeaderRestaurantFavouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantFavouriteButton == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantInfoButton;
      TakeawayImageView menuHeaderRestaurantInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantInfoButton == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantLogo;
      AppCompatImageView menuHeaderRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantName;
      TakeawayTextView menuHeaderRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantName == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantRatingBar;
      TakeawayRatingBar menuHeaderRestaurantRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantRatingBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantReviews;
      LinearLayout menuHeaderRestaurantReviews = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantReviews == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantReviewsTextView;
      TakeawayTextView menuHeaderRestaurantReviewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantReviewsTextView == null) {
        break missingId;
      }

      id = R.id.menuHeaderToolbar;
      Toolbar menuHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderToolbar == null) {
        break missingId;
      }

      id = R.id.menuListView;
      RecyclerView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.menucardLayoutContainer;
      CoordinatorLayout menucardLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menucardLayoutContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TakeawayImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local holds a non-null view of the expected type.
      id = R.id.search_fragment_holder;
      FrameLayout searchFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new MenuCardContentBinding((CoordinatorLayout) rootView, basketInstructions,
          bottomsheetHolder, bottomsheetScrim, infoButtonSpacer, menuAgeVerificationFragmentHolder,
          menuBasketBackground, menuBasketBlinkView, menuBasketButton, menuBasketIcon,
          menuBasketQuantity, menuBasketQuantityContainer, menuBasketText, menuHeaderAppBarLayout,
          menuHeaderCategoryBar, menuHeaderDetails, menuHeaderGuideline, menuHeaderHorizontalBar,
          menuHeaderImage, menuHeaderImageBackgroundProtection, menuHeaderRestaurantDescription,
          menuHeaderRestaurantFavouriteButton, menuHeaderRestaurantInfoButton, menuHeaderRestaurantLogo,
          menuHeaderRestaurantName, menuHeaderRestaurantRatingBar, menuHeaderRestaurantReviews,
          menuHeaderRestaurantReviewsTextView, menuHeaderToolbar, menuListView, menucardLayoutContainer,
          searchButton, searchFragmentHolder);
    }
    // Converts the recorded integer id into its package:type/entry resource name for the message,
    // which requires the id to be known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message names only the first missing view, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
