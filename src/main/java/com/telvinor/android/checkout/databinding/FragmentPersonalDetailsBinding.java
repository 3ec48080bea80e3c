/*
 * Binds the personal-details layout to typed fields for its root and five child views. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing root to bind.
 * bind looks up each child by id in a fixed order and fails fast, naming the first id it cannot
 * find. All fields are final and set once in the private constructor, so a binding either holds
 * every view or is never created.
 */
package com.telvinor.android.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.checkout.R;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class FragmentPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView personalDetailsDisclaimer;

  @NonNull
  public final TakeawayEditText personalDetailsEmail;

  @NonNull
  public final TakeawayTextView personalDetailsHeader;

  @NonNull
  public final TakeawayEditText personalDetailsName;

  @NonNull
  public final TakeawayEditText personalDetailsPhone;

  private FragmentPersonalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView personalDetailsDisclaimer,
      @NonNull TakeawayEditText personalDetailsEmail,
      @NonNull TakeawayTextView personalDetailsHeader,
      @NonNull TakeawayEditText personalDetailsName, @NonNull TakeawayEditText personalDetailsPhone) {
    this.rootView = rootView;
    this.personalDetailsDisclaimer = personalDetailsDisclaimer;
    this.personalDetailsEmail = personalDetailsEmail;
    this.personalDetailsHeader = personalDetailsHeader;
    this.personalDetailsName = personalDetailsName;
    this.personalDetailsPhone = personalDetailsPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is the view bind must search; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_personal_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below; the
    // return inside is reached only when all five views were found.
    missingId: {
      id = R.id.personalDetailsDisclaimer;
      // Order matters for error reporting: if both the disclaimer and the email are missing, only
      // the disclaimer's id is named, because id still holds it at the first break.
      TakeawayTextView personalDetailsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsDisclaimer == null) {
        break missingId;
      }

      id = R.id.personalDetailsEmail;
      TakeawayEditText personalDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsEmail == null) {
        break missingId;
      }

      id = R.id.personalDetailsHeader;
      TakeawayTextView personalDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsHeader == null) {
        break missingId;
      }

      id = R.id.personalDetailsName;
      TakeawayEditText personalDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsName == null) {
        break missingId;
      }

      id = R.id.personalDetailsPhone;
      TakeawayEditText personalDetailsPhone = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsPhone == null) {
        break missingId;
      }

      return new FragmentPersonalDetailsBinding((ConstraintLayout) rootView,
          personalDetailsDisclaimer, personalDetailsEmail, personalDetailsHeader,
          personalDetailsName, personalDetailsPhone);
    }
    // For example, if only the phone field is missing, id still holds R.id.personalDetailsPhone
    // when the block exits, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
