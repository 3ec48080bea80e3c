/*
 * Binds the recent-search row layout. It either inflates the layout or takes an existing root
 * view, then finds the required TextView by id. It wraps the root ConstraintLayout and that
 * TextView in one object, so callers don't repeat view lookups.
 */
package com.telvinor.android.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.search.R;

public final class RecentSearchEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecentSearch;

  private RecentSearchEpoxyModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecentSearch) {
    this.rootView = rootView;
    this.tvRecentSearch = tvRecentSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchEpoxyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchEpoxyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that inflate returns the layout's own root, then
    // attaches it by hand. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.recent_search_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchEpoxyModelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success. The break skips to the code below, which turns the id
    // into its resource name for the error message.
    missingId: {
      id = R.id.tvRecentSearch;
      TextView tvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new RecentSearchEpoxyModelBinding((ConstraintLayout) rootView, tvRecentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
