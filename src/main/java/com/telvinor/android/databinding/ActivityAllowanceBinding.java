/*
 * Binds the activity_allowance layout to typed fields, so callers reach its views without lookups
 * of their own. inflate builds the view tree and passes the root to bind. bind looks up each
 * required child by ID and wraps the two included layouts in their own binding classes. It then
 * either returns a binding holding all of them or throws when any child is absent.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

public final class ActivityAllowanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AllowanceLoadingSkeletonBinding allowanceLoadingLayout;

  public final TakeawayEmptyStateView allowanceOverviewEmptyState;

  public final AllowanceOverviewBinding allowanceOverviewLayout;

  public final Toolbar allowanceOverviewToolbar;

  public final AppBarLayout appBar;

  public final FrameLayout frameLayout;

  private ActivityAllowanceBinding(ConstraintLayout rootView,
      AllowanceLoadingSkeletonBinding allowanceLoadingLayout,
      TakeawayEmptyStateView allowanceOverviewEmptyState,
      AllowanceOverviewBinding allowanceOverviewLayout,
      Toolbar allowanceOverviewToolbar, AppBarLayout appBar,
      FrameLayout frameLayout) {
    this.rootView = rootView;
    this.allowanceLoadingLayout = allowanceLoadingLayout;
    this.allowanceOverviewEmptyState = allowanceOverviewEmptyState;
    this.allowanceOverviewLayout = allowanceOverviewLayout;
    this.allowanceOverviewToolbar = allowanceOverviewToolbar;
    this.appBar = appBar;
    this.frameLayout = frameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAllowanceBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityAllowanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below leaves attachment to the caller while still
    // letting parent supply layout params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAllowanceBinding bind(View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID that failed, which is the
    // one the message names.
    int id;
    missingId: {
      id = com.bgmenu.android.R.id.allowanceLoadingLayout;
      View allowanceLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowanceLoadingLayout == null) {
        // break skips straight to the exception; checks run in field order, so the first absent
        // view is the one reported.
        break missingId;
      }
      // An included layout is found as a plain View and then wrapped by that layout's own binding
      // bind method.
      AllowanceLoadingSkeletonBinding binding_allowanceLoadingLayout = AllowanceLoadingSkeletonBinding.bind(allowanceLoadingLayout);

      id = com.bgmenu.android.R.id.allowanceOverviewEmptyState;
      TakeawayEmptyStateView allowanceOverviewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (allowanceOverviewEmptyState == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.allowanceOverviewLayout;
      View allowanceOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowanceOverviewLayout == null) {
        break missingId;
      }
      AllowanceOverviewBinding binding_allowanceOverviewLayout = AllowanceOverviewBinding.bind(allowanceOverviewLayout);

      id = com.bgmenu.android.R.id.allowanceOverviewToolbar;
      Toolbar allowanceOverviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (allowanceOverviewToolbar == null) {
        break missingId;
      }

      // These two IDs come from com.telvinor.android.R and the others from com.bgmenu.android.R.
      // An ID that does not match the layout yields null and ends in the exception below.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root passed to bind to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new ActivityAllowanceBinding((ConstraintLayout) rootView, binding_allowanceLoadingLayout,
          allowanceOverviewEmptyState, binding_allowanceOverviewLayout, allowanceOverviewToolbar,
          appBar, frameLayout);
    }
    // Example: if the toolbar lookup returns null, id still holds allowanceOverviewToolbar's
    // value, and getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
