/*
 * Binds the menu_card_info_address layout to four child text views plus its own root. inflate
 * creates the tree and passes the root to bind. bind looks up the four children by id in order and
 * throws a NullPointerException naming the first one missing. The root is stored twice, once as
 * rootView and once as mapAddress, so both refer to the same ConstraintLayout.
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
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class MenuCardInfoAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView address;

  @NonNull
  public final TakeawayTextView addressText;

  @NonNull
  public final ConstraintLayout mapAddress;

  @NonNull
  public final TakeawayTextView opensAt;

  @NonNull
  public final TakeawayTextView postcodeText;

  private MenuCardInfoAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView address, @NonNull TakeawayTextView addressText,
      @NonNull ConstraintLayout mapAddress, @NonNull TakeawayTextView opensAt,
      @NonNull TakeawayTextView postcodeText) {
    this.rootView = rootView;
    this.address = address;
    this.addressText = addressText;
    this.mapAddress = mapAddress;
    this.opensAt = opensAt;
    this.postcodeText = postcodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardInfoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflating without attachment, so attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static MenuCardInfoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_card_info_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the id lookups, which examine views beneath the root, mapAddress is taken by casting
   * rootView directly. That cast runs after address and addressText are found, so a
   * non-ConstraintLayout root throws ClassCastException before opensAt is checked.
   */
  @NonNull
  public static MenuCardInfoAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.address;
      TakeawayTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The ids for addressText, opensAt and postcodeText come from com.bgmenu.android.R, so the
      // inflated views must carry those same integer values for the lookups to succeed.
      id = com.bgmenu.android.R.id.addressText;
      TakeawayTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The root layout itself is the map address view.
      ConstraintLayout mapAddress = (ConstraintLayout) rootView;

      id = com.bgmenu.android.R.id.opensAt;
      TakeawayTextView opensAt = ViewBindings.findChildViewById(rootView, id);
      if (opensAt == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.postcodeText;
      TakeawayTextView postcodeText = ViewBindings.findChildViewById(rootView, id);
      if (postcodeText == null) {
        break missingId;
      }

      // mapAddress fills both the root and the mapAddress parameter, so getRoot and the mapAddress
      // field return one object.
      return new MenuCardInfoAddressBinding(mapAddress, address, addressText,
          mapAddress, opensAt, postcodeText);
    }
    // The id reported is the last one assigned before the break. The mapAddress cast assigns none,
    // so it can never be the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
