/*
 * Wraps the inflated allowance_loading_skeleton view in a typed object: inflate creates the view
 * and passes it to bind, and bind casts the given view to the LinearLayout the binding holds.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;

/**
 * View binding for allowance_loading_skeleton. The layout is included by other screens' layouts; its root is all that is bound.
 */
public final class AllowanceLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AllowanceLoadingSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowanceLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowanceLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below, so the view passed to bind is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.allowance_loading_skeleton, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowanceLoadingSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the view is not a LinearLayout.
    return new AllowanceLoadingSkeletonBinding((LinearLayout) rootView);
  }
}
