/*
 * Holds typed references to the delivery-address form's views, which are found once inside an
 * inflated fragment_delivery_address layout whose root is a ConstraintLayout. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind.
 * Both paths end in bind, which looks up every child by ID and throws if any is absent. Once
 * built, the binding only exposes these fields and the root; it does not inflate or change views
 * itself.
 */
package com.telvinor.android.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvinor.android.checkout.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class FragmentDeliveryAddressBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It is kept private and exposed only through getRoot,
   * which satisfies the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayEditText deliveryAddressAccessCode;

  @NonNull
  public final TakeawayEditText deliveryAddressApartmentName;

  @NonNull
  public final TakeawayEditText deliveryAddressCity;

  @NonNull
  public final TakeawayEditText deliveryAddressCompany;

  @NonNull
  public final View deliveryAddressDivider;

  @NonNull
  public final TakeawayEditText deliveryAddressDoor;

  @NonNull
  public final TakeawayEditText deliveryAddressEntrance;

  @NonNull
  public final TakeawayEditText deliveryAddressFlatNumber;

  @NonNull
  public final TakeawayEditText deliveryAddressFloor;

  @NonNull
  public final TakeawayTextView deliveryAddressHeader;

  @NonNull
  public final TakeawayEditText deliveryAddressIntercom;

  @NonNull
  public final TakeawayEditText deliveryAddressNote;

  /**
   * The note-save row is exposed as three separate references: its LinearLayout container, the
   * SwitchCompat toggle and the TakeawayTextView label.
   */
  @NonNull
  public final LinearLayout deliveryAddressNoteSaveContainer;

  @NonNull
  public final SwitchCompat deliveryAddressNoteSaveSwitch;

  @NonNull
  public final TakeawayTextView deliveryAddressNoteSaveText;

  @NonNull
  public final TakeawayEditText deliveryAddressPostcode;

  @NonNull
  public final TakeawayEditText deliveryAddressStock;

  @NonNull
  public final TakeawayEditText deliveryAddressStreetAndHouseNumber;

  @NonNull
  public final TakeawayTextView deliveryAddressUserAddressLabel;

  /**
   * The picker is a TakeawayButton rather than an input field. Its label and a ShimmerFrameLayout
   * skeleton are bound alongside it.
   */
  @NonNull
  public final TakeawayButton deliveryAddressUserAddressPicker;

  @NonNull
  public final ShimmerFrameLayout deliveryAddressUserAddressSkeleton;

  /**
   * Private, so every instance goes through bind, which guarantees each argument was found and is
   * non-null. The parameter order must match the constructor call at the end of bind.
   */
  private FragmentDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayEditText deliveryAddressAccessCode,
      @NonNull TakeawayEditText deliveryAddressApartmentName,
      @NonNull TakeawayEditText deliveryAddressCity,
      @NonNull TakeawayEditText deliveryAddressCompany, @NonNull View deliveryAddressDivider,
      @NonNull TakeawayEditText deliveryAddressDoor,
      @NonNull TakeawayEditText deliveryAddressEntrance,
      @NonNull TakeawayEditText deliveryAddressFlatNumber,
      @NonNull TakeawayEditText deliveryAddressFloor,
      @NonNull TakeawayTextView deliveryAddressHeader,
      @NonNull TakeawayEditText deliveryAddressIntercom,
      @NonNull TakeawayEditText deliveryAddressNote,
      @NonNull LinearLayout deliveryAddressNoteSaveContainer,
      @NonNull SwitchCompat deliveryAddressNoteSaveSwitch,
      @NonNull TakeawayTextView deliveryAddressNoteSaveText,
      @NonNull TakeawayEditText deliveryAddressPostcode,
      @NonNull TakeawayEditText deliveryAddressStock,
      @NonNull TakeawayEditText deliveryAddressStreetAndHouseNumber,
      @NonNull TakeawayTextView deliveryAddressUserAddressLabel,
      @NonNull TakeawayButton deliveryAddressUserAddressPicker,
      @NonNull ShimmerFrameLayout deliveryAddressUserAddressSkeleton) {
    this.rootView = rootView;
    this.deliveryAddressAccessCode = deliveryAddressAccessCode;
    this.deliveryAddressApartmentName = deliveryAddressApartmentName;
    this.deliveryAddressCity = deliveryAddressCity;
    this.deliveryAddressCompany = deliveryAddressCompany;
    this.deliveryAddressDivider = deliveryAddressDivider;
    this.deliveryAddressDoor = deliveryAddressDoor;
    this.deliveryAddressEntrance = deliveryAddressEntrance;
    this.deliveryAddressFlatNumber = deliveryAddressFlatNumber;
    this.deliveryAddressFloor = deliveryAddressFloor;
    this.deliveryAddressHeader = deliveryAddressHeader;
    this.deliveryAddressIntercom = deliveryAddressIntercom;
    this.deliveryAddressNote = deliveryAddressNote;
    this.deliveryAddressNoteSaveContainer = deliveryAddressNoteSaveContainer;
    this.deliveryAddressNoteSaveSwitch = deliveryAddressNoteSaveSwitch;
    this.deliveryAddressNoteSaveText = deliveryAddressNoteSaveText;
    this.deliveryAddressPostcode = deliveryAddressPostcode;
    this.deliveryAddressStock = deliveryAddressStock;
    this.deliveryAddressStreetAndHouseNumber = deliveryAddressStreetAndHouseNumber;
    this.deliveryAddressUserAddressLabel = deliveryAddressUserAddressLabel;
    this.deliveryAddressUserAddressPicker = deliveryAddressUserAddressPicker;
    this.deliveryAddressUserAddressSkeleton = deliveryAddressUserAddressSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout the binding was built from.
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
    // apply the root's layout_ attributes as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches manually afterwards, so bind receives
    // the inflated root itself. Passing true to LayoutInflater.inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_delivery_address, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID still throws even though the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each lookup bail out with break, and id always holds the last ID
    // tried, so the code after the block knows which view was missing. For example, if
    // deliveryAddressCity is absent, id equals R.id.deliveryAddressCity when the break runs, and
    // the exception names that resource.
    missingId: {
      id = R.id.deliveryAddressAccessCode;
      // findChildViewById searches only among rootView's children, not rootView itself, and yields
      // null when none of them carries this ID.
      TakeawayEditText deliveryAddressAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressAccessCode == null) {
        break missingId;
      }

      id = R.id.deliveryAddressApartmentName;
      // The generic result is assigned straight to the declared type. A view of a different class
      // at this ID therefore fails with a ClassCastException instead of taking the missing-ID
      // path.
      TakeawayEditText deliveryAddressApartmentName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressApartmentName == null) {
        break missingId;
      }

      id = R.id.deliveryAddressCity;
      TakeawayEditText deliveryAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressCity == null) {
        break missingId;
      }

      id = R.id.deliveryAddressCompany;
      TakeawayEditText deliveryAddressCompany = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressCompany == null) {
        break missingId;
      }

      id = R.id.deliveryAddressDivider;
      View deliveryAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDivider == null) {
        break missingId;
      }

      id = R.id.deliveryAddressDoor;
      TakeawayEditText deliveryAddressDoor = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDoor == null) {
        break missingId;
      }

      id = R.id.deliveryAddressEntrance;
      TakeawayEditText deliveryAddressEntrance = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressEntrance == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFlatNumber;
      TakeawayEditText deliveryAddressFlatNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFlatNumber == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFloor;
      TakeawayEditText deliveryAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFloor == null) {
        break missingId;
      }

      id = R.id.deliveryAddressHeader;
      TakeawayTextView deliveryAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressHeader == null) {
        break missingId;
      }

      id = R.id.deliveryAddressIntercom;
      TakeawayEditText deliveryAddressIntercom = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressIntercom == null) {
        break missingId;
      }

      id = R.id.deliveryAddressNote;
      TakeawayEditText deliveryAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressNote == null) {
        break missingId;
      }

      id = R.id.deliveryAddressNoteSaveContainer;
      LinearLayout deliveryAddressNoteSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressNoteSaveContainer == null) {
        break missingId;
      }

      id = R.id.deliveryAddressNoteSaveSwitch;
      SwitchCompat deliveryAddressNoteSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressNoteSaveSwitch == null) {
        break missingId;
      }

      id = R.id.deliveryAddressNoteSaveText;
      TakeawayTextView deliveryAddressNoteSaveText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressNoteSaveText == null) {
        break missingId;
      }

      id = R.id.deliveryAddressPostcode;
      TakeawayEditText deliveryAddressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressPostcode == null) {
        break missingId;
      }

      id = R.id.deliveryAddressStock;
      TakeawayEditText deliveryAddressStock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressStock == null) {
        break missingId;
      }

      id = R.id.deliveryAddressStreetAndHouseNumber;
      TakeawayEditText deliveryAddressStreetAndHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressStreetAndHouseNumber == null) {
        break missingId;
      }

      id = R.id.deliveryAddressUserAddressLabel;
      TakeawayTextView deliveryAddressUserAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressUserAddressLabel == null) {
        break missingId;
      }

      id = R.id.deliveryAddressUserAddressPicker;
      TakeawayButton deliveryAddressUserAddressPicker = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressUserAddressPicker == null) {
        break missingId;
      }

      // This is the last lookup, and every earlier one succeeded if execution gets here. Lookups
      // stop at the first miss, so only the first absent ID in this order is ever reported.
      id = R.id.deliveryAddressUserAddressSkeleton;
      ShimmerFrameLayout deliveryAddressUserAddressSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressUserAddressSkeleton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded. The cast assumes rootView is a
      // ConstraintLayout and throws a ClassCastException otherwise.
      return new FragmentDeliveryAddressBinding((ConstraintLayout) rootView,
          deliveryAddressAccessCode, deliveryAddressApartmentName, deliveryAddressCity,
          deliveryAddressCompany, deliveryAddressDivider, deliveryAddressDoor,
          deliveryAddressEntrance, deliveryAddressFlatNumber, deliveryAddressFloor,
          deliveryAddressHeader, deliveryAddressIntercom, deliveryAddressNote,
          deliveryAddressNoteSaveContainer, deliveryAddressNoteSaveSwitch,
          deliveryAddressNoteSaveText, deliveryAddressPostcode, deliveryAddressStock,
          deliveryAddressStreetAndHouseNumber, deliveryAddressUserAddressLabel,
          deliveryAddressUserAddressPicker, deliveryAddressUserAddressSkeleton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
