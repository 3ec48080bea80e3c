/*
 * Binds the account creation layout to typed references for its name, email and two password
 * fields, the subscribe checkbox, the legal text, the login and confirm buttons, the toolbar and
 * the decorative "or" divider row. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up the thirteen children in a fixed order and constructs the binding only after
 * every one is found. Otherwise it throws, naming the first id it could not find.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Root kept private behind getRoot; bind casts the given view to CoordinatorLayout, so any view
   * passed to bind must have that type at its top.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TakeawayButton signupConfirmButton;

  /**
   * Inner ConstraintLayout that is looked up like any other child; it is separate from the
   * CoordinatorLayout root.
   */
  @NonNull
  public final ConstraintLayout signupContainer;

  @NonNull
  public final TakeawayEditText signupEmail;

  @NonNull
  public final TakeawayTextView signupLegalText;

  @NonNull
  public final TakeawayButton signupLoginButton;

  @NonNull
  public final TakeawayEditText signupName;

  @NonNull
  public final TakeawayTextView signupOr;

  /**
   * Both dividers are typed as plain View, so callers get no widget-specific API for them, only
   * visibility, layout and similar View operations.
   */
  @NonNull
  public final View signupOrDivider1;

  @NonNull
  public final View signupOrDivider2;

  @NonNull
  public final TakeawayEditText signupPassword;

  @NonNull
  public final TakeawayEditText signupPasswordConfirmation;

  /**
   * The only standard platform widget among the form controls; the other inputs and buttons use
   * the app's own Takeaway widgets.
   */
  @NonNull
  public final CheckBox signupSubscribeCheckbox;

  @NonNull
  public final Toolbar signupToolbar;

  /**
   * Private, reached only from bind after each argument has been null-checked, which makes the
   * NonNull annotations hold for every field.
   */
  private ActivityCreateAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TakeawayButton signupConfirmButton, @NonNull ConstraintLayout signupContainer,
      @NonNull TakeawayEditText signupEmail, @NonNull TakeawayTextView signupLegalText,
      @NonNull TakeawayButton signupLoginButton, @NonNull TakeawayEditText signupName,
      @NonNull TakeawayTextView signupOr, @NonNull View signupOrDivider1,
      @NonNull View signupOrDivider2, @NonNull TakeawayEditText signupPassword,
      @NonNull TakeawayEditText signupPasswordConfirmation,
      @NonNull CheckBox signupSubscribeCheckbox, @NonNull Toolbar signupToolbar) {
    this.rootView = rootView;
    this.signupConfirmButton = signupConfirmButton;
    this.signupContainer = signupContainer;
    this.signupEmail = signupEmail;
    this.signupLegalText = signupLegalText;
    this.signupLoginButton = signupLoginButton;
    this.signupName = signupName;
    this.signupOr = signupOr;
    this.signupOrDivider1 = signupOrDivider1;
    this.signupOrDivider2 = signupOrDivider2;
    this.signupPassword = signupPassword;
    this.signupPasswordConfirmation = signupPasswordConfirmation;
    this.signupSubscribeCheckbox = signupSubscribeCheckbox;
    this.signupToolbar = signupToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so that layout params can be
    // derived, and attaching is done by hand below so that root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // If attachToParent is true with a null parent, addView fails with a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves this block with id holding the value that failed. For example, if
    // signupEmail is absent, the first two lookups pass, id is left at the email id, and the code
    // after the block reports that name.
    missingId: {
      id = com.bgmenu.android.R.id.signupConfirmButton;
      TakeawayButton signupConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupContainer;
      ConstraintLayout signupContainer = ViewBindings.findChildViewById(rootView, id);
      if (signupContainer == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupEmail;
      TakeawayEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupLegalText;
      TakeawayTextView signupLegalText = ViewBindings.findChildViewById(rootView, id);
      if (signupLegalText == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupLoginButton;
      TakeawayButton signupLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (signupLoginButton == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupName;
      TakeawayEditText signupName = ViewBindings.findChildViewById(rootView, id);
      if (signupName == null) {
        break missingId;
      }

      // Ids are resolved in the same order as the constructor arguments, so the first absent view
      // in that order is the one reported even if several are missing.
      id = R.id.signupOr;
      TakeawayTextView signupOr = ViewBindings.findChildViewById(rootView, id);
      if (signupOr == null) {
        break missingId;
      }

      id = R.id.signupOrDivider1;
      View signupOrDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (signupOrDivider1 == null) {
        break missingId;
      }

      id = R.id.signupOrDivider2;
      View signupOrDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (signupOrDivider2 == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupPassword;
      TakeawayEditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupPasswordConfirmation;
      TakeawayEditText signupPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirmation == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupSubscribeCheckbox;
      CheckBox signupSubscribeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupSubscribeCheckbox == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.signupToolbar;
      Toolbar signupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signupToolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; a root that is not a
      // CoordinatorLayout raises ClassCastException here instead of the missing-view error.
      return new ActivityCreateAccountBinding((CoordinatorLayout) rootView, signupConfirmButton,
          signupContainer, signupEmail, signupLegalText, signupLoginButton, signupName, signupOr,
          signupOrDivider1, signupOrDivider2, signupPassword, signupPasswordConfirmation,
          signupSubscribeCheckbox, signupToolbar);
    }
    // Converts the failing id to its full resource name, for example package:id/entry, to make the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
