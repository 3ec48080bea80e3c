/*
 * Binds the basket product warning layout to typed view references, so an activity can reach the
 * availability and price change sections, the toolbar and the cancel and confirm buttons without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves every required child by id and only then constructs the holder, whose fields are final.
 * A missing child stops binding with an exception naming that id, so a caller never receives a
 * partly filled binding.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class ActivityBasketProductWarningBinding
    implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the incoming
   * view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two container and title pairs split the screen into an availability section and a price
   * section; the binding only hands out these views and adds nothing to the containers.
   */
  @NonNull
  public final LinearLayout basketProductAvailabilityChangesContainer;

  @NonNull
  public final TakeawayTextView basketProductAvailabilityChangesTitle;

  @NonNull
  public final LinearLayout basketProductPriceChangesContainer;

  @NonNull
  public final TakeawayTextView basketProductPriceChangesTitle;

  @NonNull
  public final TakeawayButton basketProductWarningCancelButton;

  @NonNull
  public final TakeawayButton basketProductWarningConfirmButton;

  @NonNull
  public final Toolbar basketProductWarningToolbar;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivityBasketProductWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout basketProductAvailabilityChangesContainer,
      @NonNull TakeawayTextView basketProductAvailabilityChangesTitle,
      @NonNull LinearLayout basketProductPriceChangesContainer,
      @NonNull TakeawayTextView basketProductPriceChangesTitle,
      @NonNull TakeawayButton basketProductWarningCancelButton,
      @NonNull TakeawayButton basketProductWarningConfirmButton,
      @NonNull Toolbar basketProductWarningToolbar) {
    this.rootView = rootView;
    this.basketProductAvailabilityChangesContainer = basketProductAvailabilityChangesContainer;
    this.basketProductAvailabilityChangesTitle = basketProductAvailabilityChangesTitle;
    this.basketProductPriceChangesContainer = basketProductPriceChangesContainer;
    this.basketProductPriceChangesTitle = basketProductPriceChangesTitle;
    this.basketProductWarningCancelButton = basketProductWarningCancelButton;
    this.basketProductWarningConfirmButton = basketProductWarningConfirmButton;
    this.basketProductWarningToolbar = basketProductWarningToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasketProductWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater creates no parent layout params for the
    // root until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketProductWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater build layout
    // params from it, and adding the view by hand below keeps root, not the parent, as the view
    // that bind receives.
    View root = inflater.inflate(R.layout.activity_basket_product_warning, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasketProductWarningBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the error path with
    // id still set; the block's last statement returns, so control reaches the code after it only
    // through a break.
    missingId: {
      id = com.bgmenu.android.R.id.basketProductAvailabilityChangesContainer;
      LinearLayout basketProductAvailabilityChangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketProductAvailabilityChangesContainer == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductAvailabilityChangesTitle;
      TakeawayTextView basketProductAvailabilityChangesTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketProductAvailabilityChangesTitle == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductPriceChangesContainer;
      LinearLayout basketProductPriceChangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketProductPriceChangesContainer == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductPriceChangesTitle;
      TakeawayTextView basketProductPriceChangesTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketProductPriceChangesTitle == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductWarningCancelButton;
      TakeawayButton basketProductWarningCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (basketProductWarningCancelButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductWarningConfirmButton;
      TakeawayButton basketProductWarningConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (basketProductWarningConfirmButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketProductWarningToolbar;
      Toolbar basketProductWarningToolbar = ViewBindings.findChildViewById(rootView, id);
      if (basketProductWarningToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBasketProductWarningBinding((LinearLayout) rootView,
          basketProductAvailabilityChangesContainer, basketProductAvailabilityChangesTitle,
          basketProductPriceChangesContainer, basketProductPriceChangesTitle,
          basketProductWarningCancelButton, basketProductWarningConfirmButton,
          basketProductWarningToolbar);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form that Resources
    // returns, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
