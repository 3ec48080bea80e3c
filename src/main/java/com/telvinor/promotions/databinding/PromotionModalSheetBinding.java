/*
 * Holds typed references to the views of the promotion_modal_sheet layout, with a NestedScrollView
 * as root. inflate inflates the layout and passes the root to bind. bind looks up each required
 * child by id and builds the binding from them; if a view is absent it throws, naming the first
 * missing id. The container field and getRoot return the same root object.
 */
package com.telvinor.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.promotions.R;

public final class PromotionModalSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bodyFirst;

  @NonNull
  public final TextView bodySecond;

  /**
   * Same object as rootView; bind casts the root rather than finding a child view.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView imageDismissDialog;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private PromotionModalSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bodyFirst, @NonNull TextView bodySecond,
      @NonNull NestedScrollView container, @NonNull ImageView imageDismissDialog,
      @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.bodyFirst = bodyFirst;
    this.bodySecond = bodySecond;
    this.container = container;
    this.imageDismissDialog = imageDismissDialog;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionModalSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionModalSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params, never to attach the view here. A true
    // attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_modal_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionModalSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups go bodyFirst, bodySecond, image_dismiss_dialog, logo, title. The first one that
    // returns null ends the block, so only that id is reported.
    missingId: {
      id = R.id.bodyFirst;
      TextView bodyFirst = ViewBindings.findChildViewById(rootView, id);
      if (bodyFirst == null) {
        break missingId;
      }

      id = R.id.bodySecond;
      TextView bodySecond = ViewBindings.findChildViewById(rootView, id);
      if (bodySecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView; the later lookups are
      // then skipped.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.image_dismiss_dialog;
      ImageView imageDismissDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDismissDialog == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PromotionModalSheetBinding((NestedScrollView) rootView, bodyFirst, bodySecond,
          container, imageDismissDialog, logo, title);
    }
    // id is the last value set before the break, that is, the missing view. It is converted to its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
