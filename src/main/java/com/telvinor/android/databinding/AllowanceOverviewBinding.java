/*
 * Wraps the allowance overview layout, whose root is a ScrollView, in an object holding its info
 * text, budget RecyclerView, notification text and questions text. Both inflate overloads end in
 * bind, which looks each view up by id in a fixed order and builds the object only once all four
 * are found. The fields are final references into the view tree, so a binding stays tied to the
 * one hierarchy it was built from.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class AllowanceOverviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayTextView allowanceInfoText;

  @NonNull
  public final RecyclerView allowanceOverviewBudgetRCV;

  @NonNull
  public final TakeawayTextView allowanceOverviewNotification;

  @NonNull
  public final TakeawayTextView allowanceQuestionsText;

  private AllowanceOverviewBinding(@NonNull ScrollView rootView,
      @NonNull TakeawayTextView allowanceInfoText,
      @NonNull RecyclerView allowanceOverviewBudgetRCV,
      @NonNull TakeawayTextView allowanceOverviewNotification,
      @NonNull TakeawayTextView allowanceQuestionsText) {
    this.rootView = rootView;
    this.allowanceInfoText = allowanceInfoText;
    this.allowanceOverviewBudgetRCV = allowanceOverviewBudgetRCV;
    this.allowanceOverviewNotification = allowanceOverviewNotification;
    this.allowanceQuestionsText = allowanceQuestionsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowanceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowanceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView root, which bind needs; with true,
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.allowance_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowanceOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // path, with id set to the view that was not found.
    missingId: {
      id = com.bgmenu.android.R.id.allowanceInfoText;
      TakeawayTextView allowanceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (allowanceInfoText == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.allowanceOverviewBudgetRCV;
      RecyclerView allowanceOverviewBudgetRCV = ViewBindings.findChildViewById(rootView, id);
      if (allowanceOverviewBudgetRCV == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.allowanceOverviewNotification;
      TakeawayTextView allowanceOverviewNotification = ViewBindings.findChildViewById(rootView, id);
      if (allowanceOverviewNotification == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.allowanceQuestionsText;
      TakeawayTextView allowanceQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (allowanceQuestionsText == null) {
        break missingId;
      }

      // The root is cast to ScrollView; any other root type raises ClassCastException.
      return new AllowanceOverviewBinding((ScrollView) rootView, allowanceInfoText,
          allowanceOverviewBudgetRCV, allowanceOverviewNotification, allowanceQuestionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the notification view is absent, the first two lookups pass, id holds
    // the notification id, and its resource name follows the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
