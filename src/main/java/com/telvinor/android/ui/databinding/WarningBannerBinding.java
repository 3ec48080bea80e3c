/*
 * Binds the warning banner layout: inflate creates R.layout.warning_banner, and bind checks for
 * warningBannerActions, warningBannerIcon, warningBannerLeftAction, warningBannerRightAction and
 * warningBannerText by id before building a holder with final fields. The root, cast to
 * ConstraintLayout, is both warningBanner and the value of getRoot. If any child is missing, no
 * instance is made and a NullPointerException names the first id not found.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class WarningBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout warningBanner;

  @NonNull
  public final LinearLayout warningBannerActions;

  @NonNull
  public final AppCompatImageView warningBannerIcon;

  @NonNull
  public final TakeawayButton warningBannerLeftAction;

  @NonNull
  public final TakeawayButton warningBannerRightAction;

  @NonNull
  public final TakeawayTextView warningBannerText;

  private WarningBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout warningBanner, @NonNull LinearLayout warningBannerActions,
      @NonNull AppCompatImageView warningBannerIcon,
      @NonNull TakeawayButton warningBannerLeftAction,
      @NonNull TakeawayButton warningBannerRightAction,
      @NonNull TakeawayTextView warningBannerText) {
    this.rootView = rootView;
    this.warningBanner = warningBanner;
    this.warningBannerActions = warningBannerActions;
    this.warningBannerIcon = warningBannerIcon;
    this.warningBannerLeftAction = warningBannerLeftAction;
    this.warningBannerRightAction = warningBannerRightAction;
    this.warningBannerText = warningBannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. The root is added through addView only when attachToParent
   * is true, and that case requires a non-null parent.
   */
  @NonNull
  public static WarningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong class throws ClassCastException at once.
      // findChildViewById would not match the root itself anyway, because it searches only
      // descendants.
      ConstraintLayout warningBanner = (ConstraintLayout) rootView;

      id = R.id.warningBannerActions;
      LinearLayout warningBannerActions = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerActions == null) {
        break missingId;
      }

      id = R.id.warningBannerIcon;
      AppCompatImageView warningBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerIcon == null) {
        break missingId;
      }

      // Both action buttons are required. The left one is checked first, so a layout lacking both
      // reports warningBannerLeftAction.
      id = R.id.warningBannerLeftAction;
      TakeawayButton warningBannerLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerLeftAction == null) {
        break missingId;
      }

      id = R.id.warningBannerRightAction;
      TakeawayButton warningBannerRightAction = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerRightAction == null) {
        break missingId;
      }

      id = R.id.warningBannerText;
      TakeawayTextView warningBannerText = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerText == null) {
        break missingId;
      }

      return new WarningBannerBinding((ConstraintLayout) rootView, warningBanner,
          warningBannerActions, warningBannerIcon, warningBannerLeftAction,
          warningBannerRightAction, warningBannerText);
    }
    // id holds the value set just before the failing check. For example, a missing text view gives
    // a message ending in id/warningBannerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
