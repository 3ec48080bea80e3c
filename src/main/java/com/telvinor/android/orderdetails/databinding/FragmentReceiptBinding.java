/*
 * Gives typed access to the receipt layout's root and its fourteen named views. inflate inflates
 * the layout, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * each id in a fixed order and builds the binding from the found views by position. The
 * constructor is reached only through bind, so a binding exists only when every view was found.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.orderdetails.R;

/**
 * Holds the views of R.layout.fragment_receipt, the receipt sheet of ReceiptFragment.
 */
public final class FragmentReceiptBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout costDetailListLayout;
  @NonNull
  public final LinearLayout itemsListLayout;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final LinearLayout newOrderGroup;
  @NonNull
  public final TextView newOrderActionTextView;
  @NonNull
  public final TextView newOrderLabelTextView;
  @NonNull
  public final TextView orderDateTextView;
  @NonNull
  public final ImageView paymentMethodImageView;
  @NonNull
  public final TextView paymentMethodLabelTextView;
  @NonNull
  public final TextView restaurantNameTextView;
  @NonNull
  public final ScrollView successView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView totalAmountTextView;
  @NonNull
  public final TextView totalLabelTextView;

  /**
   * Private: bind is the only way in, after it has checked that each view exists.
   */
  private FragmentReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout costDetailListLayout, @NonNull LinearLayout itemsListLayout,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout newOrderGroup,
      @NonNull TextView newOrderActionTextView, @NonNull TextView newOrderLabelTextView,
      @NonNull TextView orderDateTextView, @NonNull ImageView paymentMethodImageView,
      @NonNull TextView paymentMethodLabelTextView, @NonNull TextView restaurantNameTextView,
      @NonNull ScrollView successView, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmountTextView, @NonNull TextView totalLabelTextView) {
    this.rootView = rootView;
    this.costDetailListLayout = costDetailListLayout;
    this.itemsListLayout = itemsListLayout;
    this.loadingView = loadingView;
    this.newOrderGroup = newOrderGroup;
    this.newOrderActionTextView = newOrderActionTextView;
    this.newOrderLabelTextView = newOrderLabelTextView;
    this.orderDateTextView = orderDateTextView;
    this.paymentMethodImageView = paymentMethodImageView;
    this.paymentMethodLabelTextView = paymentMethodLabelTextView;
    this.restaurantNameTextView = restaurantNameTextView;
    this.successView = successView;
    this.toolbar = toolbar;
    this.totalAmountTextView = totalAmountTextView;
    this.totalLabelTextView = totalLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent's layout params apply without the view
    // being added; the add happens below only on request. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    // Each id's position here fixes the index used for its cast below. For example,
    // R.id.loadingView is third, so views[2] becomes loadingView. Reordering one list without the
    // other swaps or miscasts views.
    int[] ids = {R.id.costDetailListLayout, R.id.itemsListLayout, R.id.loadingView,
        R.id.newOrderGroup, R.id.newOrderActionTextView, R.id.newOrderLabelTextView,
        R.id.orderDateTextView, R.id.paymentMethodImageView, R.id.paymentMethodLabelTextView,
        R.id.restaurantNameTextView, R.id.successView, R.id.toolbar, R.id.totalAmountTextView,
        R.id.totalLabelTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the root's descendants, not the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Binding stops at the first absent id, with an exception that names that id's resource
      // name.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout and each found view must be of its expected class, or a
    // ClassCastException is thrown here.
    return new FragmentReceiptBinding((LinearLayout) rootView, (LinearLayout) views[0],
        (LinearLayout) views[1], (ProgressBar) views[2], (LinearLayout) views[3],
        (TextView) views[4], (TextView) views[5], (TextView) views[6], (ImageView) views[7],
        (TextView) views[8], (TextView) views[9], (ScrollView) views[10], (Toolbar) views[11],
        (TextView) views[12], (TextView) views[13]);
  }
}
