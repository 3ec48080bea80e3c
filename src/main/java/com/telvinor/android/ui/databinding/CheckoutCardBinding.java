/*
 * Binds the checkout_card layout, whose root is a LinearLayout, to eleven typed child fields
 * covering the caret, the icons, the texts, the extra-info container and the extra switch row.
 * inflate creates the hierarchy and passes its root to bind. bind looks each child up by id in a
 * fixed order and builds the binding only when all of them exist. If one is absent, bind throws a
 * NullPointerException carrying that child's resource name, so a layout that lacks a view fails as
 * soon as it is bound.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class CheckoutCardBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkoutCardCaret;

  @NonNull
  public final TakeawayTextView checkoutCardDescription;

  @NonNull
  public final TakeawayTextView checkoutCardExtraInfo;

  @NonNull
  public final LinearLayout checkoutCardExtraInfoContainer;

  @NonNull
  public final SwitchCompat checkoutCardExtraSwitch;

  @NonNull
  public final ConstraintLayout checkoutCardExtraSwitchContainer;

  /**
   * Declared as a plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View checkoutCardExtraSwitchDivider;

  @NonNull
  public final TakeawayTextView checkoutCardExtraSwitchText;

  @NonNull
  public final AppCompatImageView checkoutCardIcon;

  @NonNull
  public final AppCompatImageView checkoutCardStatusIcon;

  @NonNull
  public final TakeawayTextView checkoutCardTitle;

  /**
   * Reached only from bind, after all eleven lookups have returned non-null views.
   */
  private CheckoutCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkoutCardCaret,
      @NonNull TakeawayTextView checkoutCardDescription,
      @NonNull TakeawayTextView checkoutCardExtraInfo,
      @NonNull LinearLayout checkoutCardExtraInfoContainer,
      @NonNull SwitchCompat checkoutCardExtraSwitch,
      @NonNull ConstraintLayout checkoutCardExtraSwitchContainer,
      @NonNull View checkoutCardExtraSwitchDivider,
      @NonNull TakeawayTextView checkoutCardExtraSwitchText,
      @NonNull AppCompatImageView checkoutCardIcon,
      @NonNull AppCompatImageView checkoutCardStatusIcon,
      @NonNull TakeawayTextView checkoutCardTitle) {
    this.rootView = rootView;
    this.checkoutCardCaret = checkoutCardCaret;
    this.checkoutCardDescription = checkoutCardDescription;
    this.checkoutCardExtraInfo = checkoutCardExtraInfo;
    this.checkoutCardExtraInfoContainer = checkoutCardExtraInfoContainer;
    this.checkoutCardExtraSwitch = checkoutCardExtraSwitch;
    this.checkoutCardExtraSwitchContainer = checkoutCardExtraSwitchContainer;
    this.checkoutCardExtraSwitchDivider = checkoutCardExtraSwitchDivider;
    this.checkoutCardExtraSwitchText = checkoutCardExtraSwitchText;
    this.checkoutCardIcon = checkoutCardIcon;
    this.checkoutCardStatusIcon = checkoutCardStatusIcon;
    this.checkoutCardTitle = checkoutCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the card's own root, while parent,
    // when given, is still used to create matching LayoutParams.
    View root = inflater.inflate(R.layout.checkout_card, parent, false);
    // Attaching is done by hand so that bind still receives the card root. This requires a
    // non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view that was being searched for when a
    // break happens.
    int id;
    // Every null check breaks to the code after this block. The return inside is reached only when
    // all eleven views are found.
    missingId: {
      id = R.id.checkoutCardCaret;
      AppCompatImageView checkoutCardCaret = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardCaret == null) {
        break missingId;
      }

      id = R.id.checkoutCardDescription;
      TakeawayTextView checkoutCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardDescription == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraInfo;
      TakeawayTextView checkoutCardExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraInfo == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraInfoContainer;
      LinearLayout checkoutCardExtraInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraInfoContainer == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraSwitch;
      // The lookup is generic, so the found view is cast to SwitchCompat on assignment. A view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      SwitchCompat checkoutCardExtraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraSwitch == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraSwitchContainer;
      ConstraintLayout checkoutCardExtraSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraSwitchContainer == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraSwitchDivider;
      View checkoutCardExtraSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraSwitchDivider == null) {
        break missingId;
      }

      id = R.id.checkoutCardExtraSwitchText;
      TakeawayTextView checkoutCardExtraSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardExtraSwitchText == null) {
        break missingId;
      }

      id = R.id.checkoutCardIcon;
      AppCompatImageView checkoutCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardIcon == null) {
        break missingId;
      }

      id = R.id.checkoutCardStatusIcon;
      AppCompatImageView checkoutCardStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardStatusIcon == null) {
        break missingId;
      }

      id = R.id.checkoutCardTitle;
      TakeawayTextView checkoutCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching what getRoot declares it
      // returns.
      return new CheckoutCardBinding((LinearLayout) rootView, checkoutCardCaret,
          checkoutCardDescription, checkoutCardExtraInfo, checkoutCardExtraInfoContainer,
          checkoutCardExtraSwitch, checkoutCardExtraSwitchContainer, checkoutCardExtraSwitchDivider,
          checkoutCardExtraSwitchText, checkoutCardIcon, checkoutCardStatusIcon, checkoutCardTitle);
    }
    // For example, if checkoutCardStatusIcon is missing, the break leaves id equal to
    // R.id.checkoutCardStatusIcon, and the exception message ends with that resource's qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
