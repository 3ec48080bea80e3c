/*
 * Binds the search screen's layout: a LinearLayout root holding the search toolbar, the tab layout
 * and three Epoxy recycler views for dishes, restaurants and empty states. inflate builds the
 * views and then calls bind, which looks up each required view by id. bind fails on the first one
 * absent and names its resource, so a binding only exists with all five views present.
 */
package com.telvinor.android.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvinor.android.search.R;
import com.telvinor.android.search.widget.SearchTabLayout;
import com.telvinor.android.ui.widget.SearchableToolbar;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and set once in the constructor, so a binding keeps the same view
   * references for its whole life.
   */
  @NonNull
  public final EpoxyRecyclerView dishesRecyclerView;

  @NonNull
  public final EpoxyRecyclerView emptyStateRecyclerView;

  @NonNull
  public final EpoxyRecyclerView restaurantsRecyclerView;

  @NonNull
  public final SearchableToolbar searchToolbar;

  @NonNull
  public final SearchTabLayout tabLayout;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView dishesRecyclerView,
      @NonNull EpoxyRecyclerView emptyStateRecyclerView,
      @NonNull EpoxyRecyclerView restaurantsRecyclerView, @NonNull SearchableToolbar searchToolbar,
      @NonNull SearchTabLayout tabLayout) {
    this.rootView = rootView;
    this.dishesRecyclerView = dishesRecyclerView;
    this.emptyStateRecyclerView = emptyStateRecyclerView;
    this.restaurantsRecyclerView = restaurantsRecyclerView;
    this.searchToolbar = searchToolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root that parent's layout params. Attaching is done
    // separately, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error can name exactly the view that was
    // absent.
    int id;
    // Any break jumps past the return to the throw below. Only when all five lookups succeed does
    // the constructor run.
    missingId: {
      id = R.id.dishesRecyclerView;
      // The lookups run in a fixed order: dishes, empty state, restaurants, toolbar, tabs.
      EpoxyRecyclerView dishesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dishesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateRecyclerView;
      EpoxyRecyclerView emptyStateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateRecyclerView == null) {
        break missingId;
      }

      id = R.id.restaurantsRecyclerView;
      EpoxyRecyclerView restaurantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      SearchableToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SearchTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, dishesRecyclerView,
          emptyStateRecyclerView, restaurantsRecyclerView, searchToolbar, tabLayout);
    }
    // For example, without the toolbar, id is R.id.searchToolbar and the message ends with its
    // full resource name, ending in id/searchToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
