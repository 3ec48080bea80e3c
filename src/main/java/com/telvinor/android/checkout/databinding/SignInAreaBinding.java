/*
 * Holds the inflated sign-in area's root LinearLayout. Both inflate overloads end in bind, which
 * checks and casts the root.
 */
package com.telvinor.android.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.checkout.R;

/**
 * View binding for sign_in_area. The layout is included by other screens' layouts; its root is all that is bound.
 */
public final class SignInAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignInAreaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so the parent supplies
    // layout parameters. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInAreaBinding bind(@NonNull View rootView) {
    // Checked even though the parameter is annotated @NonNull, since Java callers are not held to
    // the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new SignInAreaBinding((LinearLayout) rootView);
  }
}
