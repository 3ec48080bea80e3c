/*
 * Binds the empty-state layout for the search's empty rows. NoDishesEpoxyModel and
 * NoRestaurantsEpoxyModel call bind on the view Epoxy hands them and set the texts through
 * getRoot. The root is the only view kept, so bind looks up no children and only checks and casts
 * it.
 */
package com.telvinor.android.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.search.R;

/**
 * View binding for empty_state_epoxy_model. Its root is the empty-state view itself.
 */
public final class EmptyStateEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final TakeawayEmptyStateView rootView;

  private EmptyStateEpoxyModelBinding(@NonNull TakeawayEmptyStateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TakeawayEmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateEpoxyModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateEpoxyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent, so its layout params apply, but attaches by hand. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.empty_state_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateEpoxyModelBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite the annotation. This check throws an exception that names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a TakeawayEmptyStateView.
    return new EmptyStateEpoxyModelBinding((TakeawayEmptyStateView) rootView);
  }
}
