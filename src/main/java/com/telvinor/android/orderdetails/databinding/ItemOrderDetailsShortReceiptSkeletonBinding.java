/*
 * Holds typed references to the fifteen placeholder views of the short-receipt skeleton layout,
 * which sits under a ConstraintLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. The private constructor sets every final field once, so a binding either has all fifteen
 * views or is never created.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.orderdetails.R;

public final class ItemOrderDetailsShortReceiptSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The placeholders are typed as plain View. bind only checks that each one is present and never
   * casts it, so the layout may use any view class for each of them.
   */
  @NonNull
  public final View itemNoteSkeleton;

  @NonNull
  public final View itemSkeleton1;

  @NonNull
  public final View itemSkeleton2;

  @NonNull
  public final View itemSkeleton3;

  @NonNull
  public final View logoSkeleton;

  @NonNull
  public final View nameSkeleton;

  @NonNull
  public final View orderNumberSkeleton;

  @NonNull
  public final View paymentMethodSkeleton;

  @NonNull
  public final View quantitySkeleton1;

  @NonNull
  public final View quantitySkeleton2;

  @NonNull
  public final View quantitySkeleton3;

  @NonNull
  public final View supportButtonSkeleton;

  @NonNull
  public final View supportContainerSkeleton;

  @NonNull
  public final View totalAmountSkeleton;

  @NonNull
  public final View totalLabelSkeleton;

  private ItemOrderDetailsShortReceiptSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemNoteSkeleton, @NonNull View itemSkeleton1, @NonNull View itemSkeleton2,
      @NonNull View itemSkeleton3, @NonNull View logoSkeleton, @NonNull View nameSkeleton,
      @NonNull View orderNumberSkeleton, @NonNull View paymentMethodSkeleton,
      @NonNull View quantitySkeleton1, @NonNull View quantitySkeleton2,
      @NonNull View quantitySkeleton3, @NonNull View supportButtonSkeleton,
      @NonNull View supportContainerSkeleton, @NonNull View totalAmountSkeleton,
      @NonNull View totalLabelSkeleton) {
    this.rootView = rootView;
    this.itemNoteSkeleton = itemNoteSkeleton;
    this.itemSkeleton1 = itemSkeleton1;
    this.itemSkeleton2 = itemSkeleton2;
    this.itemSkeleton3 = itemSkeleton3;
    this.logoSkeleton = logoSkeleton;
    this.nameSkeleton = nameSkeleton;
    this.orderNumberSkeleton = orderNumberSkeleton;
    this.paymentMethodSkeleton = paymentMethodSkeleton;
    this.quantitySkeleton1 = quantitySkeleton1;
    this.quantitySkeleton2 = quantitySkeleton2;
    this.quantitySkeleton3 = quantitySkeleton3;
    this.supportButtonSkeleton = supportButtonSkeleton;
    this.supportContainerSkeleton = supportContainerSkeleton;
    this.totalAmountSkeleton = totalAmountSkeleton;
    this.totalLabelSkeleton = totalLabelSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsShortReceiptSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout inflater cannot build layout params from a parent for
    // the root view. Callers that need those params should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsShortReceiptSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then attaches by hand. That way the returned
    // View is the layout root, which bind needs to cast to ConstraintLayout. The parent is still
    // passed so that the root's layout params are built from it.
    View root = inflater.inflate(R.layout.item_order_details_short_receipt_skeleton, parent, false);
    // When attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsShortReceiptSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each lookup writes its id into id before searching. After a break, id therefore names the
    // child that failed. Checks run in field order, so when several children are missing, only the
    // first is reported. For example, if only logoSkeleton and nameSkeleton are absent, the
    // message names logoSkeleton.
    missingId: {
      id = R.id.itemNoteSkeleton;
      // findChildViewById searches rootView's descendants and never matches rootView itself. If
      // rootView is not a ViewGroup, this first lookup fails and the error names itemNoteSkeleton.
      View itemNoteSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteSkeleton == null) {
        break missingId;
      }

      id = R.id.itemSkeleton1;
      View itemSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSkeleton1 == null) {
        break missingId;
      }

      id = R.id.itemSkeleton2;
      View itemSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSkeleton2 == null) {
        break missingId;
      }

      id = R.id.itemSkeleton3;
      View itemSkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSkeleton3 == null) {
        break missingId;
      }

      id = R.id.logoSkeleton;
      View logoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (logoSkeleton == null) {
        break missingId;
      }

      id = R.id.nameSkeleton;
      View nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      id = R.id.orderNumberSkeleton;
      View orderNumberSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberSkeleton == null) {
        break missingId;
      }

      id = R.id.paymentMethodSkeleton;
      View paymentMethodSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSkeleton == null) {
        break missingId;
      }

      id = R.id.quantitySkeleton1;
      View quantitySkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (quantitySkeleton1 == null) {
        break missingId;
      }

      id = R.id.quantitySkeleton2;
      View quantitySkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (quantitySkeleton2 == null) {
        break missingId;
      }

      id = R.id.quantitySkeleton3;
      View quantitySkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (quantitySkeleton3 == null) {
        break missingId;
      }

      id = R.id.supportButtonSkeleton;
      View supportButtonSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonSkeleton == null) {
        break missingId;
      }

      id = R.id.supportContainerSkeleton;
      View supportContainerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (supportContainerSkeleton == null) {
        break missingId;
      }

      id = R.id.totalAmountSkeleton;
      View totalAmountSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountSkeleton == null) {
        break missingId;
      }

      id = R.id.totalLabelSkeleton;
      View totalLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelSkeleton == null) {
        break missingId;
      }

      // This is reached only after all fifteen lookups succeed. The root is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException at this point
      // rather than a missing-view error.
      return new ItemOrderDetailsShortReceiptSkeletonBinding((ConstraintLayout) rootView,
          itemNoteSkeleton, itemSkeleton1, itemSkeleton2, itemSkeleton3, logoSkeleton, nameSkeleton,
          orderNumberSkeleton, paymentMethodSkeleton, quantitySkeleton1, quantitySkeleton2,
          quantitySkeleton3, supportButtonSkeleton, supportContainerSkeleton, totalAmountSkeleton,
          totalLabelSkeleton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the exception tells which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
