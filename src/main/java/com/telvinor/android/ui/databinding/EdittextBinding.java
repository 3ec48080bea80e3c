/*
 * Wraps the views of the edittext layout: inflate builds the tree from R.layout.edittext and
 * passes its root to bind, which finds each required child by id and hands them all to the private
 * constructor to store in final fields. The root also serves as editTextConstraintLayout, so that
 * field and getRoot return the same object. Every instance comes through bind, so either all
 * fields are non-null or no binding is made and a NullPointerException names the first missing id.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;

public final class EdittextBinding implements ViewBinding {
  /**
   * Same instance as editTextConstraintLayout; it is private, so callers reach it through getRoot
   * or that public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editTextConstraintLayout;

  @NonNull
  public final TextView editTextError;

  @NonNull
  public final ImageView editTextErrorIcon;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final TextView editTextLink;

  @NonNull
  public final Space editTextLinkSpacer;

  @NonNull
  public final TextView editTextMaxCharsIndicator;

  @NonNull
  public final AppCompatEditText internalEditText;

  private EdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editTextConstraintLayout, @NonNull TextView editTextError,
      @NonNull ImageView editTextErrorIcon, @NonNull TextView editTextLabel,
      @NonNull TextView editTextLink, @NonNull Space editTextLinkSpacer,
      @NonNull TextView editTextMaxCharsIndicator, @NonNull AppCompatEditText internalEditText) {
    this.rootView = rootView;
    this.editTextConstraintLayout = editTextConstraintLayout;
    this.editTextError = editTextError;
    this.editTextErrorIcon = editTextErrorIcon;
    this.editTextLabel = editTextLabel;
    this.editTextLink = editTextLink;
    this.editTextLinkSpacer = editTextLinkSpacer;
    this.editTextMaxCharsIndicator = editTextMaxCharsIndicator;
    this.internalEditText = internalEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build layout
    // parameters from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the parent only shapes layout parameters and addView does
   * the attaching. If attachToParent is true and parent is null, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static EdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches only below it. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout editTextConstraintLayout = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so later views are never checked.
      id = R.id.editTextError;
      TextView editTextError = ViewBindings.findChildViewById(rootView, id);
      if (editTextError == null) {
        break missingId;
      }

      id = R.id.editTextErrorIcon;
      ImageView editTextErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTextErrorIcon == null) {
        break missingId;
      }

      id = R.id.editTextLabel;
      TextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = R.id.editTextLink;
      TextView editTextLink = ViewBindings.findChildViewById(rootView, id);
      if (editTextLink == null) {
        break missingId;
      }

      id = R.id.editTextLinkSpacer;
      Space editTextLinkSpacer = ViewBindings.findChildViewById(rootView, id);
      if (editTextLinkSpacer == null) {
        break missingId;
      }

      id = R.id.editTextMaxCharsIndicator;
      TextView editTextMaxCharsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editTextMaxCharsIndicator == null) {
        break missingId;
      }

      id = R.id.internalEditText;
      AppCompatEditText internalEditText = ViewBindings.findChildViewById(rootView, id);
      if (internalEditText == null) {
        break missingId;
      }

      return new EdittextBinding((ConstraintLayout) rootView, editTextConstraintLayout,
          editTextError, editTextErrorIcon, editTextLabel, editTextLink, editTextLinkSpacer,
          editTextMaxCharsIndicator, internalEditText);
    }
    // Reached only through break, with id still holding the failed lookup's id. For example, a
    // missing label gives a message ending in its full resource name, in the form
    // package:id/editTextLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
