/*
 * Binds the seven required views of the activity_basket layout to public final fields. These
 * include an app bar, a coordinator layout, two TakeawayButtons, a RecyclerView, a toolbar and an
 * empty-state view. inflate creates the tree and hands the root to bind, which looks up each child
 * in order. bind either returns a complete binding or throws, naming the first ID it could not
 * find. No child here is an included layout, so every field holds a view rather than a nested
 * binding.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

public final class ActivityBasketBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout basketAppBar;

  public final CoordinatorLayout basketCoordinatorLayout;

  public final TakeawayButton basketCta;

  public final RecyclerView basketList;

  public final TakeawayButton basketReturnButton;

  public final Toolbar basketToolbar;

  public final TakeawayEmptyStateView emptyBasket;

  private ActivityBasketBinding(ConstraintLayout rootView,
      AppBarLayout basketAppBar, CoordinatorLayout basketCoordinatorLayout,
      TakeawayButton basketCta, RecyclerView basketList,
      TakeawayButton basketReturnButton, Toolbar basketToolbar,
      TakeawayEmptyStateView emptyBasket) {
    this.rootView = rootView;
    this.basketAppBar = basketAppBar;
    this.basketCoordinatorLayout = basketCoordinatorLayout;
    this.basketCta = basketCta;
    this.basketList = basketList;
    this.basketReturnButton = basketReturnButton;
    this.basketToolbar = basketToolbar;
    this.emptyBasket = emptyBasket;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBasketBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityBasketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_basket, parent, false);
    // Attachment happens only after inflation, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBasketBinding bind(View rootView) {
    int id;
    missingId: {
      // Every ID here comes from com.bgmenu.android.R, while the layout itself comes from
      // com.telvinor.android.R.
      id = com.bgmenu.android.R.id.basketAppBar;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // ID, so each lookup is followed by a null check that breaks to the error path.
      AppBarLayout basketAppBar = ViewBindings.findChildViewById(rootView, id);
      if (basketAppBar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketCoordinatorLayout;
      CoordinatorLayout basketCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (basketCoordinatorLayout == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketCta;
      TakeawayButton basketCta = ViewBindings.findChildViewById(rootView, id);
      if (basketCta == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketList;
      RecyclerView basketList = ViewBindings.findChildViewById(rootView, id);
      if (basketList == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketReturnButton;
      TakeawayButton basketReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (basketReturnButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.basketToolbar;
      Toolbar basketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (basketToolbar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.emptyBasket;
      TakeawayEmptyStateView emptyBasket = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasket == null) {
        break missingId;
      }

      // All seven views were found; the ConstraintLayout cast assumes the layout root has that
      // type and throws ClassCastException otherwise.
      return new ActivityBasketBinding((ConstraintLayout) rootView, basketAppBar,
          basketCoordinatorLayout, basketCta, basketList, basketReturnButton, basketToolbar,
          emptyBasket);
    }
    // Example: if the layout lacks basketCta, the third check breaks out with id set to
    // basketCta's value, and the thrown NullPointerException names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
