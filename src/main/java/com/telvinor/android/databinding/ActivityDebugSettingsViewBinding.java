/*
 * Binds the debug settings layout to typed references: the toolbar, two URL sections each with a
 * title, a value view and edit and reset buttons, the deep link test and local feature toggle
 * buttons, two dividers and a VPN warning banner. Inflation goes through inflate, which forwards
 * the new root to bind. bind checks fourteen child ids one after another and builds the binding
 * only when all are present. A missing view ends binding with an exception that carries its
 * resource name.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.WarningBanner;

public final class ActivityDebugSettingsViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts to ConstraintLayout, so the layout's top element
   * has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar debugSettingsToolbar;

  @NonNull
  public final TakeawayButton deepLinkTest;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TakeawayButton localFeatureToggle;

  /**
   * An editable text field, while selectedUrl below is a plain TextView, so only this value can be
   * typed into directly through the binding's types.
   */
  @NonNull
  public final TakeawayEditText selectedBffUrl;

  @NonNull
  public final TakeawayButton selectedBffUrlEditButton;

  @NonNull
  public final TakeawayButton selectedBffUrlResetButton;

  @NonNull
  public final TextView selectedBffUrlTitle;

  /**
   * Read-only display of the other URL value; changing it happens through the edit and reset
   * buttons paired with it, which this binding exposes but does not wire.
   */
  @NonNull
  public final TextView selectedUrl;

  @NonNull
  public final TakeawayButton selectedUrlEditButton;

  @NonNull
  public final TakeawayButton selectedUrlResetButton;

  @NonNull
  public final TextView selectedUrlTitle;

  /**
   * Custom banner type, looked up the same way as the standard views; the binding does not set its
   * visibility.
   */
  @NonNull
  public final WarningBanner vpnWarning;

  /**
   * Private constructor reached only from bind once every lookup has succeeded, so none of the
   * fourteen public fields is ever null.
   */
  private ActivityDebugSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar debugSettingsToolbar, @NonNull TakeawayButton deepLinkTest,
      @NonNull View divider1, @NonNull View divider2, @NonNull TakeawayButton localFeatureToggle,
      @NonNull TakeawayEditText selectedBffUrl, @NonNull TakeawayButton selectedBffUrlEditButton,
      @NonNull TakeawayButton selectedBffUrlResetButton, @NonNull TextView selectedBffUrlTitle,
      @NonNull TextView selectedUrl, @NonNull TakeawayButton selectedUrlEditButton,
      @NonNull TakeawayButton selectedUrlResetButton, @NonNull TextView selectedUrlTitle,
      @NonNull WarningBanner vpnWarning) {
    this.rootView = rootView;
    this.debugSettingsToolbar = debugSettingsToolbar;
    this.deepLinkTest = deepLinkTest;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.localFeatureToggle = localFeatureToggle;
    this.selectedBffUrl = selectedBffUrl;
    this.selectedBffUrlEditButton = selectedBffUrlEditButton;
    this.selectedBffUrlResetButton = selectedBffUrlResetButton;
    this.selectedBffUrlTitle = selectedBffUrlTitle;
    this.selectedUrl = selectedUrl;
    this.selectedUrlEditButton = selectedUrlEditButton;
    this.selectedUrlResetButton = selectedUrlResetButton;
    this.selectedUrlTitle = selectedUrlTitle;
    this.vpnWarning = vpnWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are created and the root is left
    // unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually below, so root is always the inflated
    // view that bind needs rather than the parent container.
    View root = inflater.inflate(R.layout.activity_debug_settings_view, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingsViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block turns any failed lookup into a jump past the return statement, leaving id
    // at the value that failed.
    missingId: {
      // This id uses snake case while the field is camel case; the lookup depends only on the id,
      // so renaming the field leaves binding unaffected.
      id = R.id.debug_settings_toolbar;
      Toolbar debugSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.deepLinkTest;
      TakeawayButton deepLinkTest = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTest == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.localFeatureToggle;
      TakeawayButton localFeatureToggle = ViewBindings.findChildViewById(rootView, id);
      if (localFeatureToggle == null) {
        break missingId;
      }

      id = R.id.selectedBffUrl;
      TakeawayEditText selectedBffUrl = ViewBindings.findChildViewById(rootView, id);
      if (selectedBffUrl == null) {
        break missingId;
      }

      id = R.id.selectedBffUrlEditButton;
      TakeawayButton selectedBffUrlEditButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedBffUrlEditButton == null) {
        break missingId;
      }

      id = R.id.selectedBffUrlResetButton;
      TakeawayButton selectedBffUrlResetButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedBffUrlResetButton == null) {
        break missingId;
      }

      id = R.id.selectedBffUrlTitle;
      TextView selectedBffUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedBffUrlTitle == null) {
        break missingId;
      }

      id = R.id.selectedUrl;
      TextView selectedUrl = ViewBindings.findChildViewById(rootView, id);
      if (selectedUrl == null) {
        break missingId;
      }

      id = R.id.selectedUrlEditButton;
      TakeawayButton selectedUrlEditButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedUrlEditButton == null) {
        break missingId;
      }

      id = R.id.selectedUrlResetButton;
      TakeawayButton selectedUrlResetButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedUrlResetButton == null) {
        break missingId;
      }

      id = R.id.selectedUrlTitle;
      TextView selectedUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedUrlTitle == null) {
        break missingId;
      }

      id = R.id.vpnWarning;
      WarningBanner vpnWarning = ViewBindings.findChildViewById(rootView, id);
      if (vpnWarning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; if the root is not a ConstraintLayout,
      // the cast throws ClassCastException.
      return new ActivityDebugSettingsViewBinding((ConstraintLayout) rootView, debugSettingsToolbar,
          deepLinkTest, divider1, divider2, localFeatureToggle, selectedBffUrl,
          selectedBffUrlEditButton, selectedBffUrlResetButton, selectedBffUrlTitle, selectedUrl,
          selectedUrlEditButton, selectedUrlResetButton, selectedUrlTitle, vpnWarning);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
