/*
 * Gives typed access to the verify-account screen's views. inflate builds the tree from
 * R.layout.activity_verify_account and passes its root to bind, which finds the help text, info
 * text, resend button and toolbar by id and stores them with the root. bind can also be called on
 * a tree inflated elsewhere. If any of the four views is missing, no object is returned and an
 * exception names the missing id.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class ActivityVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TakeawayTextView verifyAccountHelp;

  @NonNull
  public final TakeawayTextView verifyAccountInfo;

  @NonNull
  public final TakeawayButton verifyAccountResendButton;

  @NonNull
  public final Toolbar verifyAccountToolbar;

  private ActivityVerifyAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TakeawayTextView verifyAccountHelp, @NonNull TakeawayTextView verifyAccountInfo,
      @NonNull TakeawayButton verifyAccountResendButton, @NonNull Toolbar verifyAccountToolbar) {
    this.rootView = rootView;
    this.verifyAccountHelp = verifyAccountHelp;
    this.verifyAccountInfo = verifyAccountInfo;
    this.verifyAccountResendButton = verifyAccountResendButton;
    this.verifyAccountToolbar = verifyAccountToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_verify_account, parent, false);
    // The root is attached by hand here; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view in
    // this order.
    missingId: {
      id = R.id.verifyAccountHelp;
      TakeawayTextView verifyAccountHelp = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountHelp == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.verifyAccountInfo;
      TakeawayTextView verifyAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountInfo == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.verifyAccountResendButton;
      TakeawayButton verifyAccountResendButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountResendButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.verifyAccountToolbar;
      Toolbar verifyAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityVerifyAccountBinding((CoordinatorLayout) rootView, verifyAccountHelp,
          verifyAccountInfo, verifyAccountResendButton, verifyAccountToolbar);
    }
    // getResourceName turns the number into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
