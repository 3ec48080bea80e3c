/*
 * Binds the cuisine popup list fragment layout: a ConstraintLayout root holding an AppBarLayout, a
 * plain Toolbar, a SearchableToolbar, the RecyclerView for the list and an empty-state view.
 * inflate creates the tree from R.layout.fragment_cuisine_popup_list, and bind resolves the five
 * children by id before building the object, so none of the public fields can be null. A missing
 * child stops binding with an exception that names its id.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvinor.android.R;
import com.telvinor.android.ui.widget.SearchableToolbar;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

public final class FragmentCuisinePopupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout cuisineAppBarLayout;

  @NonNull
  public final RecyclerView cuisineList;

  @NonNull
  public final TakeawayEmptyStateView cuisineListEmptyState;

  @NonNull
  public final SearchableToolbar cuisineSearchToolbar;

  @NonNull
  public final Toolbar cuisineToolbar;

  /**
   * Reached only from bind; the constructor stores references and does no checks of its own.
   */
  private FragmentCuisinePopupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout cuisineAppBarLayout, @NonNull RecyclerView cuisineList,
      @NonNull TakeawayEmptyStateView cuisineListEmptyState,
      @NonNull SearchableToolbar cuisineSearchToolbar, @NonNull Toolbar cuisineToolbar) {
    this.rootView = rootView;
    this.cuisineAppBarLayout = cuisineAppBarLayout;
    this.cuisineList = cuisineList;
    this.cuisineListEmptyState = cuisineListEmptyState;
    this.cuisineSearchToolbar = cuisineSearchToolbar;
    this.cuisineToolbar = cuisineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuisinePopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuisinePopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root itself; when a
    // parent is given, it still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_cuisine_popup_list, parent, false);
    // Adding the root here, after inflation, attaches it without changing what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuisinePopupListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and each assigns id first, so after a break id is the first
    // missing view; for example, it is the empty-state id if the app bar and list were found.
    missingId: {
      id = com.bgmenu.android.R.id.cuisineAppBarLayout;
      AppBarLayout cuisineAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cuisineAppBarLayout == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.cuisineList;
      RecyclerView cuisineList = ViewBindings.findChildViewById(rootView, id);
      if (cuisineList == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.cuisineListEmptyState;
      TakeawayEmptyStateView cuisineListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (cuisineListEmptyState == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.cuisineSearchToolbar;
      SearchableToolbar cuisineSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cuisineSearchToolbar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.cuisineToolbar;
      Toolbar cuisineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cuisineToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a ConstraintLayout.
      return new FragmentCuisinePopupListBinding((ConstraintLayout) rootView,
          cuisineAppBarLayout, cuisineList, cuisineListEmptyState, cuisineSearchToolbar,
          cuisineToolbar);
    }
    // getResourceName also throws Resources.NotFoundException if id has no matching resource in
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
