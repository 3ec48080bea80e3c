/*
 * Wraps the views of the basket_product_item layout so that callers reach each child through a
 * typed final field instead of looking up ids themselves. inflate creates the layout and hands its
 * root to bind. bind finds all twelve child views by id, throws a NullPointerException naming the
 * first id it cannot find, and otherwise stores them together with the ConstraintLayout root.
 * getRoot returns that root to whoever places the item on screen.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.ExpandableTextView;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class BasketProductItemBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy is kept private and is reached only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, so one binding never
   * mixes views from two different inflations.
   */
  @NonNull
  public final ExpandableTextView basketItemAdditions;

  @NonNull
  public final TakeawayTextView basketItemAgeRestriction;

  @NonNull
  public final Space basketItemButtonSpacer;

  @NonNull
  public final AppCompatImageView basketItemDecrementButton;

  @NonNull
  public final AppCompatImageView basketItemIncrementButton;

  @NonNull
  public final TakeawayTextView basketItemNote;

  @NonNull
  public final TakeawayTextView basketItemNoteButton;

  @NonNull
  public final TakeawayTextView basketItemPrice;

  @NonNull
  public final TakeawayTextView basketItemQuantity;

  @NonNull
  public final TakeawayTextView basketItemTitle;

  @NonNull
  public final AppCompatImageView basketItemUnavailabilityIcon;

  @NonNull
  public final AppCompatImageView basketItemXfmIcon;

  /**
   * Private, so that instances come only from bind, which has already confirmed that every
   * argument was found.
   */
  private BasketProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableTextView basketItemAdditions,
      @NonNull TakeawayTextView basketItemAgeRestriction, @NonNull Space basketItemButtonSpacer,
      @NonNull AppCompatImageView basketItemDecrementButton,
      @NonNull AppCompatImageView basketItemIncrementButton, @NonNull TakeawayTextView basketItemNote,
      @NonNull TakeawayTextView basketItemNoteButton, @NonNull TakeawayTextView basketItemPrice,
      @NonNull TakeawayTextView basketItemQuantity, @NonNull TakeawayTextView basketItemTitle,
      @NonNull AppCompatImageView basketItemUnavailabilityIcon,
      @NonNull AppCompatImageView basketItemXfmIcon) {
    this.rootView = rootView;
    this.basketItemAdditions = basketItemAdditions;
    this.basketItemAgeRestriction = basketItemAgeRestriction;
    this.basketItemButtonSpacer = basketItemButtonSpacer;
    this.basketItemDecrementButton = basketItemDecrementButton;
    this.basketItemIncrementButton = basketItemIncrementButton;
    this.basketItemNote = basketItemNote;
    this.basketItemNoteButton = basketItemNoteButton;
    this.basketItemPrice = basketItemPrice;
    this.basketItemQuantity = basketItemQuantity;
    this.basketItemTitle = basketItemTitle;
    this.basketItemUnavailabilityIcon = basketItemUnavailabilityIcon;
    this.basketItemXfmIcon = basketItemXfmIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the layout root's layout_ attributes into
    // LayoutParams. The caller must attach the root and set its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent and
    // still return the inflated root. With true it would return parent instead, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.basket_product_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketProductItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after any break the error message names exactly
    // the view that was missing.
    int id;
    // A labelled block: each failed lookup breaks out to the throw below the block, and only a run
    // in which all twelve lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.basketItemAdditions;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id. If the matching view is of another class, the assignment throws
      // ClassCastException rather than reaching the null check.
      ExpandableTextView basketItemAdditions = ViewBindings.findChildViewById(rootView, id);
      if (basketItemAdditions == null) {
        break missingId;
      }

      id = R.id.basketItemAgeRestriction;
      TakeawayTextView basketItemAgeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (basketItemAgeRestriction == null) {
        break missingId;
      }

      id = R.id.basketItemButtonSpacer;
      Space basketItemButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (basketItemButtonSpacer == null) {
        break missingId;
      }

      id = R.id.basketItemDecrementButton;
      AppCompatImageView basketItemDecrementButton = ViewBindings.findChildViewById(rootView, id);
      if (basketItemDecrementButton == null) {
        break missingId;
      }

      id = R.id.basketItemIncrementButton;
      AppCompatImageView basketItemIncrementButton = ViewBindings.findChildViewById(rootView, id);
      if (basketItemIncrementButton == null) {
        break missingId;
      }

      id = R.id.basketItemNote;
      TakeawayTextView basketItemNote = ViewBindings.findChildViewById(rootView, id);
      if (basketItemNote == null) {
        break missingId;
      }

      id = R.id.basketItemNoteButton;
      TakeawayTextView basketItemNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (basketItemNoteButton == null) {
        break missingId;
      }

      id = R.id.basketItemPrice;
      TakeawayTextView basketItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (basketItemPrice == null) {
        break missingId;
      }

      id = R.id.basketItemQuantity;
      TakeawayTextView basketItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (basketItemQuantity == null) {
        break missingId;
      }

      id = R.id.basketItemTitle;
      TakeawayTextView basketItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketItemTitle == null) {
        break missingId;
      }

      id = R.id.basketItemUnavailabilityIcon;
      AppCompatImageView basketItemUnavailabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (basketItemUnavailabilityIcon == null) {
        break missingId;
      }

      id = R.id.basketItemXfmIcon;
      AppCompatImageView basketItemXfmIcon = ViewBindings.findChildViewById(rootView, id);
      if (basketItemXfmIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type would throw
      // ClassCastException here, even after all lookups succeeded.
      return new BasketProductItemBinding((ConstraintLayout) rootView, basketItemAdditions,
          basketItemAgeRestriction, basketItemButtonSpacer, basketItemDecrementButton,
          basketItemIncrementButton, basketItemNote, basketItemNoteButton, basketItemPrice,
          basketItemQuantity, basketItemTitle, basketItemUnavailabilityIcon, basketItemXfmIcon);
    }
    // For example, if basketItemNote is absent, id still equals R.id.basketItemNote when the block
    // is left, so getResourceName returns that view's qualified resource name and the exception
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
