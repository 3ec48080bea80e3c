/*
 * Binds the overall score layout, a ConstraintLayout root with three text views, a rating bar and
 * a plain View child. bind looks up the five children in a fixed order and stops at the first one
 * not found, so the error names a single ID even when several are absent. Otherwise every field is
 * non-null. The inflate overloads only add inflation and optional attachment in front of bind.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayRatingBar;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class MenuCardOverallScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView outOfReviews;

  @NonNull
  public final TakeawayTextView overallScore;

  @NonNull
  public final TakeawayRatingBar overallScoreRatingBar;

  @NonNull
  public final TakeawayTextView rating;

  /**
   * Held as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  private MenuCardOverallScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView outOfReviews, @NonNull TakeawayTextView overallScore,
      @NonNull TakeawayRatingBar overallScoreRatingBar, @NonNull TakeawayTextView rating,
      @NonNull View view2) {
    this.rootView = rootView;
    this.outOfReviews = outOfReviews;
    this.overallScore = overallScore;
    this.overallScoreRatingBar = overallScoreRatingBar;
    this.rating = rating;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardOverallScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardOverallScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_card_overall_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardOverallScoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order out_of_reviews, overallScore, overallScoreRatingBar, rating, view2.
    // The first null breaks out and leaves id set to that child's ID for the message.
    missingId: {
      id = com.bgmenu.android.R.id.out_of_reviews;
      TakeawayTextView outOfReviews = ViewBindings.findChildViewById(rootView, id);
      if (outOfReviews == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.overallScore;
      TakeawayTextView overallScore = ViewBindings.findChildViewById(rootView, id);
      if (overallScore == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.overallScoreRatingBar;
      TakeawayRatingBar overallScoreRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreRatingBar == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.rating;
      TakeawayTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given the root of this layout and
      // not some other view.
      return new MenuCardOverallScoreBinding((ConstraintLayout) rootView, outOfReviews,
          overallScore, overallScoreRatingBar, rating, view2);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
