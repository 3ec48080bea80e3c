/*
 * View binding for the order_details_contact_support_fragment layout. inflate builds the view tree
 * and bind looks up the one supportButton child, then pairs it with the root. The root must be a
 * FrameLayout because bind casts it, and bind throws if the button is missing.
 */
package com.telvinor.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.support.R;

public final class OrderDetailsContactSupportFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TakeawayButton supportButton;

  private OrderDetailsContactSupportFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TakeawayButton supportButton) {
    this.rootView = rootView;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsContactSupportFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated with no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsContactSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind gets the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.order_details_contact_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsContactSupportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A successful lookup returns from inside this labeled block. A missing view breaks out to the
    // error path below, with id still holding the ID that failed.
    missingId: {
      id = R.id.supportButton;
      TakeawayButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      return new OrderDetailsContactSupportFragmentBinding((FrameLayout) rootView, supportButton);
    }
    // The full resource name makes the exception message identify which view was absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
