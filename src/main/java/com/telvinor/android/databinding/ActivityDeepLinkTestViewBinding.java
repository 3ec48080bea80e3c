/*
 * Binds the deep link test screen to typed references for its toolbar and three buttons: one valid
 * case and two invalid ones, for a country and for a restaurant. inflate creates the tree and
 * passes it to bind, which requires all four children and the ConstraintLayout root before it
 * constructs the binding. The first child it cannot find ends binding with an exception naming
 * that id.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;

public final class ActivityDeepLinkTestViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its type fixes what bind casts the incoming view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayButton deepLinkTestInvalidCountry;

  @NonNull
  public final TakeawayButton deepLinkTestInvalidRestaurant;

  @NonNull
  public final Toolbar deepLinkTestToolbar;

  @NonNull
  public final TakeawayButton deepLinkTestValid;

  /**
   * Private, so every instance comes through bind with four non-null views already checked.
   */
  private ActivityDeepLinkTestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayButton deepLinkTestInvalidCountry,
      @NonNull TakeawayButton deepLinkTestInvalidRestaurant, @NonNull Toolbar deepLinkTestToolbar,
      @NonNull TakeawayButton deepLinkTestValid) {
    this.rootView = rootView;
    this.deepLinkTestInvalidCountry = deepLinkTestInvalidCountry;
    this.deepLinkTestInvalidRestaurant = deepLinkTestInvalidRestaurant;
    this.deepLinkTestToolbar = deepLinkTestToolbar;
    this.deepLinkTestValid = deepLinkTestValid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepLinkTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepLinkTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attaching is requested, the view is added to parent by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_deep_link_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepLinkTestViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On any failed lookup, control leaves this block with id still holding that view's id, for
    // example the restaurant button's id if only that button is absent.
    missingId: {
      id = R.id.deepLinkTestInvalidCountry;
      TakeawayButton deepLinkTestInvalidCountry = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTestInvalidCountry == null) {
        break missingId;
      }

      id = R.id.deepLinkTestInvalidRestaurant;
      TakeawayButton deepLinkTestInvalidRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTestInvalidRestaurant == null) {
        break missingId;
      }

      id = R.id.deepLinkTestToolbar;
      Toolbar deepLinkTestToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTestToolbar == null) {
        break missingId;
      }

      id = R.id.deepLinkTestValid;
      TakeawayButton deepLinkTestValid = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTestValid == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; a root of another type fails the cast with
      // ClassCastException.
      return new ActivityDeepLinkTestViewBinding((ConstraintLayout) rootView,
          deepLinkTestInvalidCountry, deepLinkTestInvalidRestaurant, deepLinkTestToolbar,
          deepLinkTestValid);
    }
    // Resolves the failing id to its resource name so the thrown message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
