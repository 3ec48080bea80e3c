/*
 * Binds the finish-payment dialog layout, whose root is a ScrollView, to six typed fields: a
 * LinearLayout, a logo image, a status header, a status text, a footer text and a progress bar.
 * inflate builds the tree from R.layout.finish_payment_dialog and bind collects the views by id. A
 * caller gets either a fully populated object or an exception naming the first missing id. getRoot
 * returns the ScrollView to hand to whatever hosts the dialog.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class FinishPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout finishPaymentLayout;

  @NonNull
  public final TakeawayTextView paymentFooter;

  @NonNull
  public final AppCompatImageView paymentLogo;

  @NonNull
  public final TakeawayTextView paymentStatus;

  @NonNull
  public final TakeawayTextView paymentStatusHeader;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FinishPaymentDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout finishPaymentLayout, @NonNull TakeawayTextView paymentFooter,
      @NonNull AppCompatImageView paymentLogo, @NonNull TakeawayTextView paymentStatus,
      @NonNull TakeawayTextView paymentStatusHeader, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.finishPaymentLayout = finishPaymentLayout;
    this.paymentFooter = paymentFooter;
    this.paymentLogo = paymentLogo;
    this.paymentStatus = paymentStatus;
    this.paymentStatusHeader = paymentStatusHeader;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflate can build LayoutParams for the root; attachToRoot stays
    // false so the root, not the parent, is returned.
    View root = inflater.inflate(R.layout.finish_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishPaymentDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after the block can name the view that
    // was not found, checked in the order finishPaymentLayout, paymentFooter, paymentLogo,
    // paymentStatus, paymentStatusHeader, progress.
    missingId: {
      id = R.id.finishPaymentLayout;
      LinearLayout finishPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishPaymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentFooter;
      TakeawayTextView paymentFooter = ViewBindings.findChildViewById(rootView, id);
      if (paymentFooter == null) {
        break missingId;
      }

      id = R.id.paymentLogo;
      AppCompatImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TakeawayTextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.paymentStatusHeader;
      TakeawayTextView paymentStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ScrollView.
      return new FinishPaymentDialogBinding((ScrollView) rootView, finishPaymentLayout, paymentFooter,
          paymentLogo, paymentStatus, paymentStatusHeader, progress);
    }
    // For example, if only the progress bar is missing, all five earlier lookups pass and id holds
    // R.id.progress when this line resolves its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
