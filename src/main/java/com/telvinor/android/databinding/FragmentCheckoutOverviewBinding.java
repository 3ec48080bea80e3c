/*
 * Holds typed references to the views of the checkout overview layout, so callers reach them
 * through fields instead of repeated lookups. Callers get an instance from inflate, which inflates
 * R.layout.fragment_checkout_overview and passes the new root to bind, or they call bind directly
 * on a view tree already built from that layout. bind resolves every ID in a fixed order and wraps
 * two skeleton cards and the sign-in area in their own binding types. It then hands everything to
 * the private constructor, which stores each reference in a final field. If any ID cannot be found
 * below the root, no binding is made and a NullPointerException naming the first missing resource
 * is thrown.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.checkout.databinding.SignInAreaBinding;
import com.telvinor.android.ui.databinding.CheckoutCardSkeletonBinding;
import com.telvinor.android.ui.widget.CheckoutCardView;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;
import com.telvinor.android.ui.widget.TakeawayImageView;
import com.telvinor.android.ui.widget.TakeawayTextView;
import com.telvinor.android.ui.widget.WarningBanner;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout root
 * through getRoot(); every other member is specific to this layout. Instances never change after
 * construction, because every field is final and is set exactly once by the private constructor,
 * so inflate and bind are the only ways to obtain one.
 */
public final class FragmentCheckoutOverviewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout, and the value getRoot() returns. A tree whose
   * root is another class can never produce a binding: it fails at a cast in bind with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are kept in name order, which is also the order bind looks them up and the order of the
   * constructor parameters. Keep all three in step when adding or removing a view: the constructor
   * is positional and many parameters share a type, so a swapped pair would still build and would
   * silently bind the wrong views.
   */
  @NonNull
  public final FrameLayout checkoutBasketButton;

  @NonNull
  public final AppCompatImageView checkoutBasketIcon;

  @NonNull
  public final TakeawayTextView checkoutBasketQuantity;

  @NonNull
  public final ConstraintLayout checkoutBottomSection;

  @NonNull
  public final FrameLayout checkoutButtonContainer;

  /**
   * Both card dividers are held as plain View, so only View methods are available on them without
   * a cast. Any view class carrying the ID satisfies bind.
   */
  @NonNull
  public final View checkoutCardViewDividerBottom;

  @NonNull
  public final View checkoutCardViewDividerTop;

  @NonNull
  public final ConstraintLayout checkoutCardViews;

  /**
   * The FrameLayout containers here and below are only stored by this class, which adds no
   * children to them. Whatever they end up holding is decided by the code that uses the binding.
   */
  @NonNull
  public final FrameLayout checkoutDeliveryAddressFragmentContainer;

  @NonNull
  public final FrameLayout checkoutDineInContainer;

  /**
   * This field, checkoutPickupLocationCard and checkoutTimePickerCard are the three
   * CheckoutCardView references. bind requires the view with each ID to be that exact class or a
   * subclass of it.
   */
  @NonNull
  public final CheckoutCardView checkoutFormCardView;

  @NonNull
  public final TakeawayEmptyStateView checkoutFormEmptyView;

  @NonNull
  public final ConstraintLayout checkoutFullForm;

  @NonNull
  public final FrameLayout checkoutNewsletterOptInFragmentContainer;

  /**
   * The only RelativeLayout in the binding; its lookup in bind fails with ClassCastException if
   * the view with this ID is some other layout class.
   */
  @NonNull
  public final RelativeLayout checkoutOverviewContent;

  @NonNull
  public final ConstraintLayout checkoutPaymentSection;

  @NonNull
  public final FrameLayout checkoutPersonalDetailsFragmentContainer;

  @NonNull
  public final CheckoutCardView checkoutPickupLocationCard;

  @NonNull
  public final ConstraintLayout checkoutScrollContainer;

  /**
   * A framework ScrollView. A different scrolling container placed under this ID in the layout
   * would fail the typed lookup in bind.
   */
  @NonNull
  public final ScrollView checkoutScrollView;

  /**
   * Container for the full-form skeleton. The sixteen fields after it, up to
   * checkoutSkeletonFullFormModeSignInTitle, are plain View placeholders that bind only checks for
   * presence, never for class.
   */
  @NonNull
  public final LinearLayout checkoutSkeletonFullFormMode;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryAddressTitle;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryCity;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryCityInput;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryCompany;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryCompanyInput;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryNotes;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryNotesInput;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryNotesSaveText;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryPostcode;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryPostcodeInput;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryStreet;

  @NonNull
  public final View checkoutSkeletonFullFormModeDeliveryStreetInput;

  @NonNull
  public final View checkoutSkeletonFullFormModeSignInButton;

  @NonNull
  public final View checkoutSkeletonFullFormModeSignInDivider;

  @NonNull
  public final View checkoutSkeletonFullFormModeSignInTitle;

  /**
   * Container for the summarized skeleton. Its numbered children follow: two card bindings, then
   * five PaymentMethod and five Radio views, a title and a width view.
   */
  @NonNull
  public final LinearLayout checkoutSkeletonSummarizedMode;

  /**
   * Holds a CheckoutCardSkeletonBinding built in bind from the view with ID
   * checkoutSkeletonSummarizedMode1, not that view itself. Code that needs the included card's
   * inner views goes through this object.
   */
  @NonNull
  public final CheckoutCardSkeletonBinding checkoutSkeletonSummarizedMode1;

  /**
   * A second, separate CheckoutCardSkeletonBinding over the subtree with ID
   * checkoutSkeletonSummarizedMode2. It shares no field with the first one, so changes through one
   * leave the other card untouched.
   */
  @NonNull
  public final CheckoutCardSkeletonBinding checkoutSkeletonSummarizedMode2;

  /**
   * The five PaymentMethod fields and the five Radio fields after them are plain View, numbered 1
   * to 5. bind requires all ten IDs to be present in the tree.
   */
  @NonNull
  public final View checkoutSkeletonSummarizedModePaymentMethod1;

  @NonNull
  public final View checkoutSkeletonSummarizedModePaymentMethod2;

  @NonNull
  public final View checkoutSkeletonSummarizedModePaymentMethod3;

  @NonNull
  public final View checkoutSkeletonSummarizedModePaymentMethod4;

  @NonNull
  public final View checkoutSkeletonSummarizedModePaymentMethod5;

  @NonNull
  public final View checkoutSkeletonSummarizedModeRadio1;

  @NonNull
  public final View checkoutSkeletonSummarizedModeRadio2;

  @NonNull
  public final View checkoutSkeletonSummarizedModeRadio3;

  @NonNull
  public final View checkoutSkeletonSummarizedModeRadio4;

  @NonNull
  public final View checkoutSkeletonSummarizedModeRadio5;

  @NonNull
  public final View checkoutSkeletonSummarizedModeTitle;

  @NonNull
  public final View checkoutSkeletonSummarizedModeWidth;

  @NonNull
  public final TakeawayTextView checkoutTermsAndConditions;

  @NonNull
  public final CheckoutCardView checkoutTimePickerCard;

  /**
   * The appcompat Toolbar named in the imports, not android.widget.Toolbar. The two classes are
   * unrelated, so the layout must use the appcompat class for bind to succeed.
   */
  @NonNull
  public final Toolbar checkoutToolbar;

  @NonNull
  public final TakeawayButton checkoutVoucherButton;

  @NonNull
  public final ConstraintLayout checkoutVoucherContainer;

  @NonNull
  public final TakeawayTextView checkoutVoucherDescription;

  @NonNull
  public final View checkoutVoucherDivider;

  @NonNull
  public final TakeawayImageView checkoutVoucherIcon;

  @NonNull
  public final TakeawayEditText checkoutVoucherInput;

  @NonNull
  public final TakeawayTextView checkoutVoucherName;

  @NonNull
  public final ConstraintLayout checkoutVoucherRedeemedInfo;

  /**
   * WarningBanner is the widget class imported from the ui widget package; this class only stores
   * the reference.
   */
  @NonNull
  public final WarningBanner checkoutWarningBanner;

  @NonNull
  public final TakeawayTextView howToPay;

  /**
   * The same object as rootView and getRoot(). bind casts the root itself rather than searching
   * for it, because findChildViewById looks only among the root's children and their descendants,
   * not at the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout paymentExtraInfoBlock;

  @NonNull
  public final TakeawayTextView paymentInfoLabel;

  @NonNull
  public final TakeawayButton paymentMethodItemPicker;

  @NonNull
  public final TakeawayTextView paymentMethodMessage;

  @NonNull
  public final LinearLayout recurringPaymentContainer;

  @NonNull
  public final View recurringPaymentContainerSeparator;

  @NonNull
  public final TakeawayTextView recurringPaymentLabel;

  /**
   * An appcompat SwitchCompat. A framework Switch under this ID would not match the typed lookup
   * in bind.
   */
  @NonNull
  public final SwitchCompat recurringPaymentSwitch;

  /**
   * Holds a SignInAreaBinding made in bind from the view with ID signInContainer. As with the
   * skeleton cards, the raw included view is not kept as a field here.
   */
  @NonNull
  public final SignInAreaBinding signInContainer;

  @NonNull
  public final LinearLayout takeawayAllowanceList;

  @NonNull
  public final TakeawayTextView takeawayPayLabel;

  @NonNull
  public final TakeawayTextView takeawayPayMessage;

  @NonNull
  public final TakeawayEditText takeawayPayNumber;

  @NonNull
  public final LinearLayout takeawayPaySection;

  private FragmentCheckoutOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout checkoutBasketButton, @NonNull AppCompatImageView checkoutBasketIcon,
      @NonNull TakeawayTextView checkoutBasketQuantity,
      @NonNull ConstraintLayout checkoutBottomSection,
      @NonNull FrameLayout checkoutButtonContainer, @NonNull View checkoutCardViewDividerBottom,
      @NonNull View checkoutCardViewDividerTop, @NonNull ConstraintLayout checkoutCardViews,
      @NonNull FrameLayout checkoutDeliveryAddressFragmentContainer,
      @NonNull FrameLayout checkoutDineInContainer, @NonNull CheckoutCardView checkoutFormCardView,
      @NonNull TakeawayEmptyStateView checkoutFormEmptyView,
      @NonNull ConstraintLayout checkoutFullForm,
      @NonNull FrameLayout checkoutNewsletterOptInFragmentContainer,
      @NonNull RelativeLayout checkoutOverviewContent,
      @NonNull ConstraintLayout checkoutPaymentSection,
      @NonNull FrameLayout checkoutPersonalDetailsFragmentContainer,
      @NonNull CheckoutCardView checkoutPickupLocationCard,
      @NonNull ConstraintLayout checkoutScrollContainer, @NonNull ScrollView checkoutScrollView,
      @NonNull LinearLayout checkoutSkeletonFullFormMode,
      @NonNull View checkoutSkeletonFullFormModeDeliveryAddressTitle,
      @NonNull View checkoutSkeletonFullFormModeDeliveryCity,
      @NonNull View checkoutSkeletonFullFormModeDeliveryCityInput,
      @NonNull View checkoutSkeletonFullFormModeDeliveryCompany,
      @NonNull View checkoutSkeletonFullFormModeDeliveryCompanyInput,
      @NonNull View checkoutSkeletonFullFormModeDeliveryNotes,
      @NonNull View checkoutSkeletonFullFormModeDeliveryNotesInput,
      @NonNull View checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch,
      @NonNull View checkoutSkeletonFullFormModeDeliveryNotesSaveText,
      @NonNull View checkoutSkeletonFullFormModeDeliveryPostcode,
      @NonNull View checkoutSkeletonFullFormModeDeliveryPostcodeInput,
      @NonNull View checkoutSkeletonFullFormModeDeliveryStreet,
      @NonNull View checkoutSkeletonFullFormModeDeliveryStreetInput,
      @NonNull View checkoutSkeletonFullFormModeSignInButton,
      @NonNull View checkoutSkeletonFullFormModeSignInDivider,
      @NonNull View checkoutSkeletonFullFormModeSignInTitle,
      @NonNull LinearLayout checkoutSkeletonSummarizedMode,
      @NonNull CheckoutCardSkeletonBinding checkoutSkeletonSummarizedMode1,
      @NonNull CheckoutCardSkeletonBinding checkoutSkeletonSummarizedMode2,
      @NonNull View checkoutSkeletonSummarizedModePaymentMethod1,
      @NonNull View checkoutSkeletonSummarizedModePaymentMethod2,
      @NonNull View checkoutSkeletonSummarizedModePaymentMethod3,
      @NonNull View checkoutSkeletonSummarizedModePaymentMethod4,
      @NonNull View checkoutSkeletonSummarizedModePaymentMethod5,
      @NonNull View checkoutSkeletonSummarizedModeRadio1,
      @NonNull View checkoutSkeletonSummarizedModeRadio2,
      @NonNull View checkoutSkeletonSummarizedModeRadio3,
      @NonNull View checkoutSkeletonSummarizedModeRadio4,
      @NonNull View checkoutSkeletonSummarizedModeRadio5,
      @NonNull View checkoutSkeletonSummarizedModeTitle,
      @NonNull View checkoutSkeletonSummarizedModeWidth,
      @NonNull TakeawayTextView checkoutTermsAndConditions,
      @NonNull CheckoutCardView checkoutTimePickerCard, @NonNull Toolbar checkoutToolbar,
      @NonNull TakeawayButton checkoutVoucherButton,
      @NonNull ConstraintLayout checkoutVoucherContainer,
      @NonNull TakeawayTextView checkoutVoucherDescription, @NonNull View checkoutVoucherDivider,
      @NonNull TakeawayImageView checkoutVoucherIcon,
      @NonNull TakeawayEditText checkoutVoucherInput,
      @NonNull TakeawayTextView checkoutVoucherName,
      @NonNull ConstraintLayout checkoutVoucherRedeemedInfo,
      @NonNull WarningBanner checkoutWarningBanner, @NonNull TakeawayTextView howToPay,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout paymentExtraInfoBlock,
      @NonNull TakeawayTextView paymentInfoLabel, @NonNull TakeawayButton paymentMethodItemPicker,
      @NonNull TakeawayTextView paymentMethodMessage,
      @NonNull LinearLayout recurringPaymentContainer,
      @NonNull View recurringPaymentContainerSeparator,
      @NonNull TakeawayTextView recurringPaymentLabel,
      @NonNull SwitchCompat recurringPaymentSwitch, @NonNull SignInAreaBinding signInContainer,
      @NonNull LinearLayout takeawayAllowanceList, @NonNull TakeawayTextView takeawayPayLabel,
      @NonNull TakeawayTextView takeawayPayMessage, @NonNull TakeawayEditText takeawayPayNumber,
      @NonNull LinearLayout takeawayPaySection) {
    // Only references are assigned, nothing is copied or validated. The fields therefore read and
    // change the same live view objects that bind found.
    this.rootView = rootView;
    this.checkoutBasketButton = checkoutBasketButton;
    this.checkoutBasketIcon = checkoutBasketIcon;
    this.checkoutBasketQuantity = checkoutBasketQuantity;
    this.checkoutBottomSection = checkoutBottomSection;
    this.checkoutButtonContainer = checkoutButtonContainer;
    this.checkoutCardViewDividerBottom = checkoutCardViewDividerBottom;
    this.checkoutCardViewDividerTop = checkoutCardViewDividerTop;
    this.checkoutCardViews = checkoutCardViews;
    this.checkoutDeliveryAddressFragmentContainer = checkoutDeliveryAddressFragmentContainer;
    this.checkoutDineInContainer = checkoutDineInContainer;
    this.checkoutFormCardView = checkoutFormCardView;
    this.checkoutFormEmptyView = checkoutFormEmptyView;
    this.checkoutFullForm = checkoutFullForm;
    this.checkoutNewsletterOptInFragmentContainer = checkoutNewsletterOptInFragmentContainer;
    this.checkoutOverviewContent = checkoutOverviewContent;
    this.checkoutPaymentSection = checkoutPaymentSection;
    this.checkoutPersonalDetailsFragmentContainer = checkoutPersonalDetailsFragmentContainer;
    this.checkoutPickupLocationCard = checkoutPickupLocationCard;
    this.checkoutScrollContainer = checkoutScrollContainer;
    this.checkoutScrollView = checkoutScrollView;
    this.checkoutSkeletonFullFormMode = checkoutSkeletonFullFormMode;
    this.checkoutSkeletonFullFormModeDeliveryAddressTitle = checkoutSkeletonFullFormModeDeliveryAddressTitle;
    this.checkoutSkeletonFullFormModeDeliveryCity = checkoutSkeletonFullFormModeDeliveryCity;
    this.checkoutSkeletonFullFormModeDeliveryCityInput = checkoutSkeletonFullFormModeDeliveryCityInput;
    this.checkoutSkeletonFullFormModeDeliveryCompany = checkoutSkeletonFullFormModeDeliveryCompany;
    this.checkoutSkeletonFullFormModeDeliveryCompanyInput = checkoutSkeletonFullFormModeDeliveryCompanyInput;
    this.checkoutSkeletonFullFormModeDeliveryNotes = checkoutSkeletonFullFormModeDeliveryNotes;
    this.checkoutSkeletonFullFormModeDeliveryNotesInput = checkoutSkeletonFullFormModeDeliveryNotesInput;
    this.checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch = checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch;
    this.checkoutSkeletonFullFormModeDeliveryNotesSaveText = checkoutSkeletonFullFormModeDeliveryNotesSaveText;
    this.checkoutSkeletonFullFormModeDeliveryPostcode = checkoutSkeletonFullFormModeDeliveryPostcode;
    this.checkoutSkeletonFullFormModeDeliveryPostcodeInput = checkoutSkeletonFullFormModeDeliveryPostcodeInput;
    this.checkoutSkeletonFullFormModeDeliveryStreet = checkoutSkeletonFullFormModeDeliveryStreet;
    this.checkoutSkeletonFullFormModeDeliveryStreetInput = checkoutSkeletonFullFormModeDeliveryStreetInput;
    this.checkoutSkeletonFullFormModeSignInButton = checkoutSkeletonFullFormModeSignInButton;
    this.checkoutSkeletonFullFormModeSignInDivider = checkoutSkeletonFullFormModeSignInDivider;
    this.checkoutSkeletonFullFormModeSignInTitle = checkoutSkeletonFullFormModeSignInTitle;
    this.checkoutSkeletonSummarizedMode = checkoutSkeletonSummarizedMode;
    // These two assignments, and signInContainer further down, store nested binding objects rather
    // than views.
    this.checkoutSkeletonSummarizedMode1 = checkoutSkeletonSummarizedMode1;
    this.checkoutSkeletonSummarizedMode2 = checkoutSkeletonSummarizedMode2;
    this.checkoutSkeletonSummarizedModePaymentMethod1 = checkoutSkeletonSummarizedModePaymentMethod1;
    this.checkoutSkeletonSummarizedModePaymentMethod2 = checkoutSkeletonSummarizedModePaymentMethod2;
    this.checkoutSkeletonSummarizedModePaymentMethod3 = checkoutSkeletonSummarizedModePaymentMethod3;
    this.checkoutSkeletonSummarizedModePaymentMethod4 = checkoutSkeletonSummarizedModePaymentMethod4;
    this.checkoutSkeletonSummarizedModePaymentMethod5 = checkoutSkeletonSummarizedModePaymentMethod5;
    this.checkoutSkeletonSummarizedModeRadio1 = checkoutSkeletonSummarizedModeRadio1;
    this.checkoutSkeletonSummarizedModeRadio2 = checkoutSkeletonSummarizedModeRadio2;
    this.checkoutSkeletonSummarizedModeRadio3 = checkoutSkeletonSummarizedModeRadio3;
    this.checkoutSkeletonSummarizedModeRadio4 = checkoutSkeletonSummarizedModeRadio4;
    this.checkoutSkeletonSummarizedModeRadio5 = checkoutSkeletonSummarizedModeRadio5;
    this.checkoutSkeletonSummarizedModeTitle = checkoutSkeletonSummarizedModeTitle;
    this.checkoutSkeletonSummarizedModeWidth = checkoutSkeletonSummarizedModeWidth;
    this.checkoutTermsAndConditions = checkoutTermsAndConditions;
    this.checkoutTimePickerCard = checkoutTimePickerCard;
    this.checkoutToolbar = checkoutToolbar;
    this.checkoutVoucherButton = checkoutVoucherButton;
    this.checkoutVoucherContainer = checkoutVoucherContainer;
    this.checkoutVoucherDescription = checkoutVoucherDescription;
    this.checkoutVoucherDivider = checkoutVoucherDivider;
    this.checkoutVoucherIcon = checkoutVoucherIcon;
    this.checkoutVoucherInput = checkoutVoucherInput;
    this.checkoutVoucherName = checkoutVoucherName;
    this.checkoutVoucherRedeemedInfo = checkoutVoucherRedeemedInfo;
    this.checkoutWarningBanner = checkoutWarningBanner;
    this.howToPay = howToPay;
    this.linearLayout = linearLayout;
    this.paymentExtraInfoBlock = paymentExtraInfoBlock;
    this.paymentInfoLabel = paymentInfoLabel;
    this.paymentMethodItemPicker = paymentMethodItemPicker;
    this.paymentMethodMessage = paymentMethodMessage;
    this.recurringPaymentContainer = recurringPaymentContainer;
    this.recurringPaymentContainerSeparator = recurringPaymentContainerSeparator;
    this.recurringPaymentLabel = recurringPaymentLabel;
    this.recurringPaymentSwitch = recurringPaymentSwitch;
    this.signInContainer = signInContainer;
    this.takeawayAllowanceList = takeawayAllowanceList;
    this.takeawayPayLabel = takeawayPayLabel;
    this.takeawayPayMessage = takeawayPayMessage;
    this.takeawayPayNumber = takeawayPayNumber;
    this.takeawayPaySection = takeawayPaySection;
  }

  /**
   * For a binding made by inflate, this is the freshly inflated layout root. When attachToParent
   * was true, it has already been added to that parent by the time the caller sees it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters written on the root element are not resolved
   * against any container. A caller that adds the root somewhere later must supply parameters or
   * accept the container's defaults.
   */
  @NonNull
  public static FragmentCheckoutOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent, the
   * addView call below throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentCheckoutOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search and cast the wrong view. parent is still passed so the root gets layout parameters
    // suited to that parent's type.
    View root = inflater.inflate(R.layout.fragment_checkout_overview, parent, false);
    // Attaching is done by hand so that root stays the layout root. addView places it after any
    // children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root, never the parent, whatever attachToParent was, so the
    // root cast and all lookups run against the inflated tree.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry every required ID, as long as the view itself is a
   * LinearLayout. Lookups run in a fixed order and stop at the first failure. When several IDs are
   * missing, only the first one in this order is reported.
   */
  @NonNull
  public static FragmentCheckoutOverviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed. Every step assigns it immediately before searching.
    int id;
    // The labelled block has one normal exit, the return at its end; every failed lookup breaks
    // out of it instead. Reaching the code after the block therefore always means some lookup
    // returned null, and the constructor has not run, so no partly filled binding exists.
    missingId: {
      // For example, if only checkoutBasketIcon were absent: this lookup succeeds, id is then set
      // to R.id.checkoutBasketIcon, the next lookup returns null, and the break leaves with that
      // ID. The exception message then ends with the resource name of checkoutBasketIcon.
      id = R.id.checkoutBasketButton;
      // The result is typed to the local variable through generic inference. A view of an
      // unrelated class carrying this ID throws ClassCastException at this assignment rather than
      // producing the missing-view message.
      FrameLayout checkoutBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBasketButton == null) {
        break missingId;
      }

      id = R.id.checkoutBasketIcon;
      AppCompatImageView checkoutBasketIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBasketIcon == null) {
        break missingId;
      }

      id = R.id.checkoutBasketQuantity;
      TakeawayTextView checkoutBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBasketQuantity == null) {
        break missingId;
      }

      id = R.id.checkoutBottomSection;
      ConstraintLayout checkoutBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomSection == null) {
        break missingId;
      }

      id = R.id.checkoutButtonContainer;
      FrameLayout checkoutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonContainer == null) {
        break missingId;
      }

      // Held as View, so any view class passes this lookup and the next one; only absence of the
      // ID makes them fail.
      id = R.id.checkoutCardViewDividerBottom;
      View checkoutCardViewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardViewDividerBottom == null) {
        break missingId;
      }

      id = R.id.checkoutCardViewDividerTop;
      View checkoutCardViewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardViewDividerTop == null) {
        break missingId;
      }

      id = R.id.checkoutCardViews;
      ConstraintLayout checkoutCardViews = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCardViews == null) {
        break missingId;
      }

      // Order here is by name, not by nesting in the layout. If an outer container is absent, the
      // reported ID is whichever missing name comes first in this order, which may be one of its
      // children.
      id = R.id.checkoutDeliveryAddressFragmentContainer;
      FrameLayout checkoutDeliveryAddressFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryAddressFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkoutDineInContainer;
      FrameLayout checkoutDineInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDineInContainer == null) {
        break missingId;
      }

      id = R.id.checkoutFormCardView;
      CheckoutCardView checkoutFormCardView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFormCardView == null) {
        break missingId;
      }

      id = R.id.checkoutFormEmptyView;
      TakeawayEmptyStateView checkoutFormEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFormEmptyView == null) {
        break missingId;
      }

      id = R.id.checkoutFullForm;
      ConstraintLayout checkoutFullForm = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFullForm == null) {
        break missingId;
      }

      id = R.id.checkoutNewsletterOptInFragmentContainer;
      FrameLayout checkoutNewsletterOptInFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNewsletterOptInFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkoutOverviewContent;
      // Typed as RelativeLayout, so a different layout class under this ID fails here with
      // ClassCastException.
      RelativeLayout checkoutOverviewContent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOverviewContent == null) {
        break missingId;
      }

      id = R.id.checkoutPaymentSection;
      ConstraintLayout checkoutPaymentSection = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentSection == null) {
        break missingId;
      }

      id = R.id.checkoutPersonalDetailsFragmentContainer;
      FrameLayout checkoutPersonalDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPersonalDetailsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkoutPickupLocationCard;
      CheckoutCardView checkoutPickupLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPickupLocationCard == null) {
        break missingId;
      }

      id = R.id.checkoutScrollContainer;
      ConstraintLayout checkoutScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutScrollContainer == null) {
        break missingId;
      }

      id = R.id.checkoutScrollView;
      // Requires a framework ScrollView or a subclass; a view of any other class under this ID
      // throws here.
      ScrollView checkoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutScrollView == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormMode;
      LinearLayout checkoutSkeletonFullFormMode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormMode == null) {
        break missingId;
      }

      // These sixteen lookups, through checkoutSkeletonFullFormModeSignInTitle, each accept any
      // View. Renaming or dropping one placeholder in the layout still fails the whole bind.
      id = R.id.checkoutSkeletonFullFormModeDeliveryAddressTitle;
      View checkoutSkeletonFullFormModeDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryCity;
      View checkoutSkeletonFullFormModeDeliveryCity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryCity == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryCityInput;
      View checkoutSkeletonFullFormModeDeliveryCityInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryCityInput == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryCompany;
      View checkoutSkeletonFullFormModeDeliveryCompany = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryCompany == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryCompanyInput;
      View checkoutSkeletonFullFormModeDeliveryCompanyInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryCompanyInput == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryNotes;
      View checkoutSkeletonFullFormModeDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryNotesInput;
      View checkoutSkeletonFullFormModeDeliveryNotesInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryNotesInput == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch;
      View checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryNotesSaveText;
      View checkoutSkeletonFullFormModeDeliveryNotesSaveText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryNotesSaveText == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryPostcode;
      View checkoutSkeletonFullFormModeDeliveryPostcode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryPostcode == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryPostcodeInput;
      View checkoutSkeletonFullFormModeDeliveryPostcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryPostcodeInput == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryStreet;
      View checkoutSkeletonFullFormModeDeliveryStreet = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryStreet == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeDeliveryStreetInput;
      View checkoutSkeletonFullFormModeDeliveryStreetInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeDeliveryStreetInput == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeSignInButton;
      View checkoutSkeletonFullFormModeSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeSignInButton == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeSignInDivider;
      View checkoutSkeletonFullFormModeSignInDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeSignInDivider == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonFullFormModeSignInTitle;
      View checkoutSkeletonFullFormModeSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonFullFormModeSignInTitle == null) {
        break missingId;
      }

      // Typed as LinearLayout, matching the field; the numbered summarized lookups after it are
      // not checked to be its children.
      id = R.id.checkoutSkeletonSummarizedMode;
      LinearLayout checkoutSkeletonSummarizedMode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedMode == null) {
        break missingId;
      }

      // The raw View is found and null-checked first, so a missing include is reported under this
      // ID. Only then is it passed to CheckoutCardSkeletonBinding.bind, which therefore never
      // receives null from here.
      id = R.id.checkoutSkeletonSummarizedMode1;
      View checkoutSkeletonSummarizedMode1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedMode1 == null) {
        break missingId;
      }
      // The local View is used only for this call. The constructor receives the nested binding,
      // and the View itself is not stored on this class.
      CheckoutCardSkeletonBinding binding_checkoutSkeletonSummarizedMode1 = CheckoutCardSkeletonBinding.bind(checkoutSkeletonSummarizedMode1);

      // The same two-step pattern as for card 1, producing an independent binding over a different
      // subtree.
      id = R.id.checkoutSkeletonSummarizedMode2;
      View checkoutSkeletonSummarizedMode2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedMode2 == null) {
        break missingId;
      }
      CheckoutCardSkeletonBinding binding_checkoutSkeletonSummarizedMode2 = CheckoutCardSkeletonBinding.bind(checkoutSkeletonSummarizedMode2);

      // Five PaymentMethod lookups and then five Radio lookups, each numbered 1 to 5. Every one
      // must be present; a layout with fewer entries fails at the first missing number.
      id = R.id.checkoutSkeletonSummarizedModePaymentMethod1;
      View checkoutSkeletonSummarizedModePaymentMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModePaymentMethod1 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModePaymentMethod2;
      View checkoutSkeletonSummarizedModePaymentMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModePaymentMethod2 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModePaymentMethod3;
      View checkoutSkeletonSummarizedModePaymentMethod3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModePaymentMethod3 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModePaymentMethod4;
      View checkoutSkeletonSummarizedModePaymentMethod4 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModePaymentMethod4 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModePaymentMethod5;
      View checkoutSkeletonSummarizedModePaymentMethod5 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModePaymentMethod5 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeRadio1;
      View checkoutSkeletonSummarizedModeRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeRadio1 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeRadio2;
      View checkoutSkeletonSummarizedModeRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeRadio2 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeRadio3;
      View checkoutSkeletonSummarizedModeRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeRadio3 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeRadio4;
      View checkoutSkeletonSummarizedModeRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeRadio4 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeRadio5;
      View checkoutSkeletonSummarizedModeRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeRadio5 == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeTitle;
      View checkoutSkeletonSummarizedModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeTitle == null) {
        break missingId;
      }

      id = R.id.checkoutSkeletonSummarizedModeWidth;
      View checkoutSkeletonSummarizedModeWidth = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSkeletonSummarizedModeWidth == null) {
        break missingId;
      }

      // checkoutTermsAndConditions and the voucher views below are looked up with their declared
      // widget classes, so class mismatches throw at assignment.
      id = R.id.checkoutTermsAndConditions;
      TakeawayTextView checkoutTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.checkoutTimePickerCard;
      CheckoutCardView checkoutTimePickerCard = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTimePickerCard == null) {
        break missingId;
      }

      // Typed as the appcompat Toolbar. A framework android.widget.Toolbar under this ID is not a
      // subclass of it and would throw ClassCastException here.
      id = R.id.checkoutToolbar;
      Toolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherButton;
      TakeawayButton checkoutVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherButton == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherContainer;
      ConstraintLayout checkoutVoucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherContainer == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherDescription;
      TakeawayTextView checkoutVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherDescription == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherDivider;
      View checkoutVoucherDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherDivider == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherIcon;
      TakeawayImageView checkoutVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherIcon == null) {
        break missingId;
      }

      // One of two TakeawayEditText lookups; the other is takeawayPayNumber near the end of the
      // block.
      id = R.id.checkoutVoucherInput;
      TakeawayEditText checkoutVoucherInput = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherInput == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherName;
      TakeawayTextView checkoutVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherName == null) {
        break missingId;
      }

      id = R.id.checkoutVoucherRedeemedInfo;
      ConstraintLayout checkoutVoucherRedeemedInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherRedeemedInfo == null) {
        break missingId;
      }

      id = R.id.checkoutWarningBanner;
      WarningBanner checkoutWarningBanner = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWarningBanner == null) {
        break missingId;
      }

      id = R.id.howToPay;
      TakeawayTextView howToPay = ViewBindings.findChildViewById(rootView, id);
      if (howToPay == null) {
        break missingId;
      }

      // No search and no id update here. The cast cannot produce null, so it needs no break. If
      // the root is not a LinearLayout it throws ClassCastException, and it gets this far only
      // when every earlier lookup has succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Lookups resume against rootView. id is reassigned here, so an error after this point still
      // names the right ID.
      id = R.id.paymentExtraInfoBlock;
      LinearLayout paymentExtraInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentExtraInfoBlock == null) {
        break missingId;
      }

      id = R.id.paymentInfoLabel;
      TakeawayTextView paymentInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLabel == null) {
        break missingId;
      }

      id = R.id.paymentMethodItemPicker;
      TakeawayButton paymentMethodItemPicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodItemPicker == null) {
        break missingId;
      }

      id = R.id.paymentMethodMessage;
      TakeawayTextView paymentMethodMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodMessage == null) {
        break missingId;
      }

      id = R.id.recurringPaymentContainer;
      LinearLayout recurringPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recurringPaymentContainer == null) {
        break missingId;
      }

      id = R.id.recurringPaymentContainerSeparator;
      View recurringPaymentContainerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (recurringPaymentContainerSeparator == null) {
        break missingId;
      }

      id = R.id.recurringPaymentLabel;
      TakeawayTextView recurringPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringPaymentLabel == null) {
        break missingId;
      }

      // Requires an appcompat SwitchCompat, matching the import, rather than a framework Switch.
      id = R.id.recurringPaymentSwitch;
      SwitchCompat recurringPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recurringPaymentSwitch == null) {
        break missingId;
      }

      // Same pattern as the skeleton cards: the raw View is null-checked under signInContainer's
      // ID, then wrapped by SignInAreaBinding.bind. The field keeps the wrapper, not the View.
      id = R.id.signInContainer;
      View signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }
      SignInAreaBinding binding_signInContainer = SignInAreaBinding.bind(signInContainer);

      id = R.id.takeawayAllowanceList;
      LinearLayout takeawayAllowanceList = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAllowanceList == null) {
        break missingId;
      }

      id = R.id.takeawayPayLabel;
      TakeawayTextView takeawayPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPayLabel == null) {
        break missingId;
      }

      id = R.id.takeawayPayMessage;
      TakeawayTextView takeawayPayMessage = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPayMessage == null) {
        break missingId;
      }

      id = R.id.takeawayPayNumber;
      TakeawayEditText takeawayPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPayNumber == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every argument the constructor needs is non-null and
      // correctly typed.
      id = R.id.takeawayPaySection;
      LinearLayout takeawayPaySection = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPaySection == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as rootView and once as linearLayout,
      // which is the same object. Argument order must match the constructor's parameter list
      // exactly.
      return new FragmentCheckoutOverviewBinding((LinearLayout) rootView, checkoutBasketButton,
          checkoutBasketIcon, checkoutBasketQuantity, checkoutBottomSection, checkoutButtonContainer,
          checkoutCardViewDividerBottom, checkoutCardViewDividerTop, checkoutCardViews,
          checkoutDeliveryAddressFragmentContainer, checkoutDineInContainer, checkoutFormCardView,
          checkoutFormEmptyView, checkoutFullForm, checkoutNewsletterOptInFragmentContainer,
          checkoutOverviewContent, checkoutPaymentSection, checkoutPersonalDetailsFragmentContainer,
          checkoutPickupLocationCard, checkoutScrollContainer, checkoutScrollView,
          checkoutSkeletonFullFormMode, checkoutSkeletonFullFormModeDeliveryAddressTitle,
          checkoutSkeletonFullFormModeDeliveryCity, checkoutSkeletonFullFormModeDeliveryCityInput,
          checkoutSkeletonFullFormModeDeliveryCompany, checkoutSkeletonFullFormModeDeliveryCompanyInput,
          checkoutSkeletonFullFormModeDeliveryNotes, checkoutSkeletonFullFormModeDeliveryNotesInput,
          checkoutSkeletonFullFormModeDeliveryNotesSaveSwitch, checkoutSkeletonFullFormModeDeliveryNotesSaveText,
          checkoutSkeletonFullFormModeDeliveryPostcode, checkoutSkeletonFullFormModeDeliveryPostcodeInput,
          checkoutSkeletonFullFormModeDeliveryStreet, checkoutSkeletonFullFormModeDeliveryStreetInput,
          checkoutSkeletonFullFormModeSignInButton, checkoutSkeletonFullFormModeSignInDivider,
          checkoutSkeletonFullFormModeSignInTitle, checkoutSkeletonSummarizedMode,
          binding_checkoutSkeletonSummarizedMode1, binding_checkoutSkeletonSummarizedMode2,
          checkoutSkeletonSummarizedModePaymentMethod1, checkoutSkeletonSummarizedModePaymentMethod2,
          checkoutSkeletonSummarizedModePaymentMethod3, checkoutSkeletonSummarizedModePaymentMethod4,
          checkoutSkeletonSummarizedModePaymentMethod5, checkoutSkeletonSummarizedModeRadio1,
          checkoutSkeletonSummarizedModeRadio2, checkoutSkeletonSummarizedModeRadio3,
          checkoutSkeletonSummarizedModeRadio4, checkoutSkeletonSummarizedModeRadio5,
          checkoutSkeletonSummarizedModeTitle, checkoutSkeletonSummarizedModeWidth,
          checkoutTermsAndConditions, checkoutTimePickerCard, checkoutToolbar,
          checkoutVoucherButton, checkoutVoucherContainer, checkoutVoucherDescription,
          checkoutVoucherDivider, checkoutVoucherIcon, checkoutVoucherInput, checkoutVoucherName,
          checkoutVoucherRedeemedInfo, checkoutWarningBanner, howToPay, linearLayout,
          paymentExtraInfoBlock, paymentInfoLabel, paymentMethodItemPicker, paymentMethodMessage,
          recurringPaymentContainer, recurringPaymentContainerSeparator, recurringPaymentLabel,
          recurringPaymentSwitch, binding_signInContainer, takeawayAllowanceList, takeawayPayLabel,
          takeawayPayMessage, takeawayPayNumber, takeawayPaySection);
    }
    // Reached only through a break, with id holding the failed ID. getResourceName turns it into a
    // readable package:type/entry name, and it throws Resources.NotFoundException instead if the
    // ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle a mismatched
    // layout must catch that type; the message carries the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
