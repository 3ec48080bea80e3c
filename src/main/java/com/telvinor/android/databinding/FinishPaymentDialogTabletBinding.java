/*
 * Binds R.layout.finish_payment_dialog_tablet to six fields whose names and types match the
 * finish-payment dialog binding, so callers reach the views by the same names with either layout.
 * inflate produces the ScrollView root, and bind resolves each child by id in a fixed order. It
 * returns a full object or throws with the name of the first absent id. The fields are final, so a
 * binding never changes which views it points at.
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

public final class FinishPaymentDialogTabletBinding implements ViewBinding {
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

  private FinishPaymentDialogTabletBinding(@NonNull ScrollView rootView,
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
  public static FinishPaymentDialogTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishPaymentDialogTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the ScrollView root, which bind casts.
    View root = inflater.inflate(R.layout.finish_payment_dialog_tablet, parent, false);
    // When attaching is requested, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishPaymentDialogTabletBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup below jumps past the constructor call to the lines after this
    // block.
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

      // All six views were found; the cast requires the root to be a ScrollView.
      return new FinishPaymentDialogTabletBinding((ScrollView) rootView, finishPaymentLayout,
          paymentFooter, paymentLogo, paymentStatus, paymentStatusHeader, progress);
    }
    // Turns the last assigned id into a readable resource name, so the exception message
    // identifies the absent view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
