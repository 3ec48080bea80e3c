/*
 * Binds the menu card search layout: a LinearLayout root with a searchable toolbar, a RecyclerView
 * result list and an empty-state view for no results. bind requires all three children. It checks
 * the empty-state view first, then the list, then the toolbar, and throws naming the first one not
 * found.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.SearchableToolbar;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

public final class MenucardSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayEmptyStateView noResult;

  /**
   * bind sets no adapter or layout manager on the list; it is exposed exactly as inflated.
   */
  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final SearchableToolbar searchableToolbar;

  private MenucardSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayEmptyStateView noResult, @NonNull RecyclerView searchList,
      @NonNull SearchableToolbar searchableToolbar) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.searchList = searchList;
    this.searchableToolbar = searchableToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenucardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenucardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view returned is this layout's own root,
    // which bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.menucard_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenucardSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bgmenu.android.R.id.noResult;
      TakeawayEmptyStateView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.searchableToolbar;
      SearchableToolbar searchableToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchableToolbar == null) {
        break missingId;
      }

      // The root field and getRoot both return the same LinearLayout that was passed to bind.
      return new MenucardSearchBinding((LinearLayout) rootView, noResult, searchList,
          searchableToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
