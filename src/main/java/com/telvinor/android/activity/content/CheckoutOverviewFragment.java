/*
 * Builds and updates the checkout overview: time and pickup cards, a summarized form card or
 * embedded address and personal-details fragments, the dine-in section, payment choices, voucher
 * entry, allowance cards, terms text and the order button. onCreateView binds views, fetches four
 * activity-scoped view models, adds child fragments and subscribes observers that redraw cards
 * from LiveData. The hosting ContactFormActivity registers this fragment as its content, pushes
 * payment lists, basket and voucher results in through public methods, and is called back for
 * prices, recurring payments and ordering. The chosen payment method lives in view tags and the
 * basket, so setPaymentMethods must build the method views before fillPaymentInfo or
 * getSelectedPaymentMethod read them.
 */
package com.telvinor.android.activity.content;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.util.Strings;
import com.google.android.gms.maps.model.LatLng;
import com.telvinor.android.Dataset;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.ContactFormActivity;
import com.telvinor.android.activity.content.checkout.DeliveryAddressFragmentImpl;
import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl;
import com.telvinor.android.activity.content.checkout.PersonalDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl;
import com.telvinor.android.activity.fragment.CheckoutDineInFragmentImpl;
import com.telvinor.android.activity.map.MapActivityImpl;
import com.telvinor.android.activity.payments.GeneratePaymentMethodList;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsPromotionCampaign;
import com.telvinor.android.analytics.AnalyticsScreenName;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.dinein.CheckoutDineInFragment;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInFragment;
import com.telvinor.android.checkout.overview.CheckoutBanner;
import com.telvinor.android.checkout.overview.CheckoutBannerKt;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.overview.EmptyStateUiModel;
import com.telvinor.android.checkout.overview.ProductNotAvailableForTime;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.core.cart.CartTools;
import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView;
import com.telvinor.android.deprecateddata.Cart;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.config.model.SelectedLocation;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.ext.ContextKt;
import com.telvinor.android.externals.LinkNoUnderlineSpan;
import com.telvinor.android.map.MapArguments;
import com.telvinor.android.promotions.PromotionsViewModel;
import com.telvinor.android.promotions.model.PromotionUiModel;
import com.telvinor.android.repositories.addresses.model.Address;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository;
import com.telvinor.android.repositories.enums.LegalInfoType;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.idealbanks.IdealBank;
import com.telvinor.android.domain.paymentmethod.PaymentMethod;
import com.telvinor.android.repositories.restaurant.model.Restaurant;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.ui.activity.ActivityKt;
import com.telvinor.android.ui.activity.ActivityTransitionsKt;
import com.telvinor.android.ui.animation.HideOnAnimationEnd;
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog;
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment;
import com.telvinor.android.ui.widget.CheckoutCardView;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;
import com.telvinor.android.ui.widget.TakeawayPayCard;
import com.telvinor.android.ui.widget.TakeawayTextView;
import com.telvinor.android.ui.widget.WarningBanner;
import com.telvinor.android.uimodel.UiState;
import com.telvinor.android.util.ExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

import org.apache.commons.lang3.StringUtils;

/**
 * Besides drawing the screen, the fragment receives two kinds of callbacks: order button clicks,
 * routed by ButtonAction in onCtaButtonClicked, and list picker choices, routed by caller id in
 * onDialogListItemClicked.
 */
@SuppressWarnings({"PMD.ExcessiveClassLength","PMD.GodClass","PMD.ExcessiveImports"})
public class CheckoutOverviewFragment extends Fragment implements CtaButtonFragment.OnCtaButtonClickedListener,
        TakeawayListPickerDialog.OnDialogItemClickedListener {

    // Passed unchanged as the padding value inside the MapArguments that showPickupMap sends to
    // the map activity.
    private static final int MAP_ACTIVITY_PADDING = 350;

    // Caller ids for TakeawayListPickerDialog; onDialogListItemClicked uses them to tell a cash
    // amount, a bank and an order time apart. They must stay distinct from each other, and any
    // other id is forwarded to the delivery address fragment, so a clash would also swallow that
    // fragment's dialog results.
    public static final int PAYMENT_METHOD_LIST_CASH = 2;
    public static final int PAYMENT_METHOD_LIST_BANKS = 3;
    public static final int DELIVERY_OR_PICKUP_TIME = 1;

    // Content name passed to promotionsViewModel.loadCampaignContent; the returned campaign
    // decides whether the opt-in slot shows the promotion toggle or the newsletter switch.
    private static final String PROMOTION_SWITCH_CONTENT_NAME = "CheckoutOptIn";

    private ScrollView scrollView;
    private View checkoutOverviewContent;
    private CheckoutCardView timePickerCard;
    private View checkoutTimeSelectDividerBottom;
    private View checkoutTimeSelectDividerTop;
    private LinearLayout paymentInfo;
    private TextView paymentMethodLabel;
    private TakeawayTextView paymentInfoLabel;
    private Toolbar toolbar;
    private View basketButton;
    private TextView basketButtonQuantity;
    private View signinContainer;
    private TextView takeawayPayLabel;
    private CheckoutCardView pickupAddressCardView;
    private CheckoutCardView checkoutFormCardView;
    private TakeawayButton paymentMethodItemPicker;
    private TakeawayEditText takeawayPayNumber;
    private TextView takeawayPayMessage;
    private View paymentContentContainer;
    private SwitchCompat recurringPaymentSaver;
    private LinearLayout recurringPaymentContainer;
    private View recurringPaymentContainerSeparator;
    private TakeawayTextView recurringPaymentLabel;
    private WarningBanner warningBanner;
    private FrameLayout dineInFragmentContainer;

    private LinearLayout tabletPaymentLayout;
    private ConstraintLayout voucherContainer;
    private TextView voucherName;
    private TextView voucherDescription;
    private TakeawayEditText voucherInput;
    private TakeawayButton voucherButton;
    private TakeawayTextView paymentMethodMessage;
    private View voucherInfo;
    private TakeawayTextView terms;
    // Whichever fragment currently fills the opt-in container: the newsletter switch at first, or
    // the campaign toggle once the promotions observer swaps it; the email observer always writes
    // to the current instance.
    private NewsletterOptInFragment switchOptInFragment;
    // Set in onActivityCreated; most methods and listeners use it without a null check, so they
    // assume the fragment is attached to a ContactFormActivity.
    private ContactFormActivity activity;
    private View signinButton;
    private CheckoutDineInFragment dineInFragment;
    private PersonalDetailsFragment personalDetailsFragment;
    private DeliveryAddressFragment deliveryAddressFragment;
    private View deliveryAddressFragmentContainer;
    private View personalDetailsFragmentContainer;

    private View checkoutCardViewContainer;
    private View skeletonView;
    private View checkoutCardSkeletonSummarizedMode;
    private View checkoutCardSkeletonFullFormMode;
    private CtaButtonFragment checkoutButtonFragment;
    private View checkoutFormView;

    @Inject
    ViewModelInjectionFactory factory;

    private CheckoutOverviewViewModel viewModel;

    private PersonalDetailsViewModel personalDetailsViewModel;
    private DeliveryAddressViewModel deliveryAddressViewModel;
    private PromotionsViewModel promotionsViewModel;
    private TakeawayEmptyStateView formEmptyView;

    private LinearLayout takeawayPayAllowancesList;

    // Only one of these two lists is built, depending on ContextKt.isTablet. Entry i pairs with
    // paymentMethods entry i, and each entry carries a "selected" or "unselected" tag that
    // getSelectedPaymentMethod reads back.
    private ArrayList<View> phonePaymentMethods;
    private ArrayList<ImageView> tabletPaymentMethods;

    private Restaurant restaurant = null;
    // Each pair holds a payment method id in first and its text in second; both lists come from
    // setPaymentMethods and stay null until it runs.
    private ArrayList<Pair<Integer, String>> paymentMethods = null;
    private ArrayList<Pair<Integer, String>> paymentMethodsMessages = null;
    // Once setRestaurantClosed sets this, updateCheckoutButtonPaymentMethodAndPrice stops
    // relabelling the order button; nothing in this class sets it back to false.
    private boolean restaurantClosed = false;
    private ArrayList<String> cashPaymentItemList;
    // Indices into cashPaymentItemList and idealBankNameList; they start at 0 and are changed by
    // dialog choices and, for banks, by matching the stored favourite name.
    private int currentSelectedCashPaymentItemIndex = 0;
    private int currentSelectedIdealBankIndex = 0;
    private ArrayList<String> idealBankNameList;
    private List<IdealBank> idealBankList;

    @Inject
    protected UserRepository userRepository;

    @Inject
    public BasketRepository basketRepository;

    @Inject
    public SelectedLocationRepository selectedLocationRepository;

    @Inject
    public ServerTimeRepository serverTimeRepository;

    @Inject
    protected DineInOrderDetailsRepository dineInOrderDetailsRepository;

    @Inject
    protected ConfigRepository configRepositoryRef;

    @Inject
    protected AnalyticsDeliveryTypeMapper deliveryTypeMapper;

    @Inject
    protected AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper;

    @Inject
    protected AnalyticsScreenNameManager analyticsScreenNameManager;

    @Inject
    public Dataset dataset;

    // Tags used to find child fragments again after recreation; the campaign and newsletter tags
    // share one container, so only one of them is attached at a time.
    private static final String TAG_PERSONAL_DETAILS_FRAGMENT = "personal_details_fullform";
    private static final String TAG_CAMPAIGN_OPT_IN_FRAGMENT = "canpaign_opt_in_switch";
    private static final String TAG_NEWSLETTER_OPT_IN_FRAGMENT = "newsletter_opt_in_switch";
    private static final String TAG_DELIVERY_ADDRESS_FRAGMENT = "delivery_address_fullform";
    private static final String TAG_CHECKOUT_CTA_FRAGMENT = "checkout_button";
    private static final String TAG_DINE_IN_FRAGMENT = "dine_in";

    // Dependencies are injected only when the order flow component exists; otherwise every @Inject
    // field stays null, and the view model lookups in onCreateView depend on factory.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TakeawayApplication.getOrderFlowComponent() != null) {
            TakeawayApplication.getOrderFlowComponent().inject(this);
        }
    }

    // The cast requires the host to be a ContactFormActivity. Storing this fragment in
    // activity.content is how the activity reaches the public setters below.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ContactFormActivity) getActivity();
        if (activity != null) {
            activity.content = this;
        }
    }

    // LiveData observers registered here on the view lifecycle owner are only notified once that
    // owner is started, which is after onActivityCreated has set activity, so observer code may
    // use it.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_overview, container, false);

        // Must run first: every field used by the listeners and observers below is read from the
        // inflated layout here.
        setViewReferences(view);

        // All four view models come from the activity's ViewModelProvider, so the same instances
        // are shared with any other fragment of this activity that asks for them, such as the form
        // fragments whose validation signals are observed below.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(CheckoutOverviewViewModel.class);
        personalDetailsViewModel = new ViewModelProvider(requireActivity(), factory).get(PersonalDetailsViewModel.class);
        deliveryAddressViewModel = new ViewModelProvider(requireActivity(), factory).get(DeliveryAddressViewModel.class);
        promotionsViewModel = new ViewModelProvider(requireActivity(), factory).get(PromotionsViewModel.class);

        // Runs on API levels above M only. The toolbar lifts with the scroll offset: elevation is
        // scrollY / 4 until scrollY reaches four times the target elevation, then stays at the
        // target. With an elevation of 8 px, scrollY 16 gives 4 px, scrollY 32 gives 8 px, and
        // anything beyond stays at 8 px.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            int elev = getResources().getDimensionPixelSize(R.dimen.horizontal_bar_elevation);
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                if (scrollY <= (float) elev * 4) {
                    ViewCompat.setElevation(toolbar, (float) scrollY / 4);
                } else {
                    ViewCompat.setElevation(toolbar, elev);
                }
            });
        }

        // The login screen is started from the activity with request code 401, so its result is
        // delivered to the activity rather than to this fragment.
        signinButton.setOnClickListener(v -> {
            TakeawayLog.log("Checkout Overview - Sign in button clicked.");
            activity.trackSignIn();

            activity.startActivityForResult(LoginActivity.Companion.starterIntent(
                    getContext(),
                    null,
                    AnalyticsScreenName.CHECKOUT,
                    AnalyticsLoginVerificationLinkType.CHECKOUT,
                    deliveryTypeMapper.map(dataset.getOrderMode())
            ), 401);
            ActivityTransitionsKt.transitionExitToScrimEnterSlideUp(activity);
        });

        // The banner starts hidden; the banners observer shows it only when the view model reports
        // at least one banner.
        warningBanner = view.findViewById(R.id.checkoutWarningBanner);
        warningBanner.dismiss();

        // Tapping the label goes through performClick, so the switch listener below runs exactly
        // as for a tap on the switch itself.
        recurringPaymentLabel.setOnClickListener(view12 -> recurringPaymentSaver.performClick());

        // Saving or deleting the recurring payment only happens while the switch is shown on
        // screen; fillPaymentInfo hides the container around its own setChecked calls so restoring
        // stored values is not written back. The content description is refreshed on every change,
        // shown or not.
        recurringPaymentSaver.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TakeawayLog.log("Store recurring checkbox changed to :" + recurringPaymentSaver.isChecked());
            if (buttonView.isShown()) {
                if (isChecked) {
                    int selectedPaymentMethod = getSelectedPaymentMethod();
                    viewModel.trackHasSavedPaymentMethod(analyticsPaymentMethodMapper.map(selectedPaymentMethod));
                    activity.storeRecurringCheckbox(selectedPaymentMethod, recurringPaymentSaver.isChecked());
                } else {
                    activity.deleteRecurringPayment();
                }

            }
            activity.setRecurringPaymentContentDescription();
        });

        pickupAddressCardView.setIcon(R.drawable.ic_bottombar_map);

        // Must run before subscribeCheckoutVM, because the email observer writes to
        // switchOptInFragment and button updates go to checkoutButtonFragment.
        initCheckoutFragments();

        // Sets formEmptyView and checkoutOverviewContent, which the initialization error observer
        // needs, so it has to come before the subscriptions.
        initEmptyStateView(view);
        subscribeCheckoutVM();
        return view;
    }

    // Called from onResume. The pickup address card is shown only for non-delivery orders that are
    // not summarized dine-in: pickup shows it, delivery hides it, summarized dine-in hides it. The
    // order mode and restaurant address card observers also set this visibility, and whichever
    // runs last decides.
    private void setupCards() {
        boolean delivery = viewModel.isDelivery();
        boolean summarisedForm = viewModel.isSummarisedForm();
        boolean dineIn = viewModel.isDineIn();
        timePickerCard.setIcon(R.drawable.ic_delivery_times_info);
        timePickerCard.setTitle(delivery ?
                TextProvider.get("checkout2", "time_selection", "title_delivery") :
                TextProvider.get("checkout2", "time_selection", "title_pickup"));
        timePickerCard.setCompletedState(false);

        int location_visible = View.GONE;

        if (delivery || (summarisedForm && dineIn)) {
            location_visible = View.GONE;
        } else {
            location_visible = View.VISIBLE;
        }

        pickupAddressCardView.setVisibility(location_visible);
    }

    // Clearing checkoutButtonFragment turns the button setters into no-ops while there is no view.
    // Once phonePaymentMethods is null, getSelectedPaymentMethod asks the activity to rebuild the
    // method list if no tablet list exists either.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        checkoutButtonFragment = null;
        phonePaymentMethods = null;
    }



    // Reuses child fragments found by tag, so fragments restored by the FragmentManager keep their
    // state instead of being duplicated. It runs from the form mode observer and again from each
    // onResume in full form mode, replacing each container with the same instance.
    @SuppressWarnings({"PMD.ExcessivelyLongLine", "ValidFragment"})
    private void showFullForm() {

        FragmentManager childFragmentManager = getChildFragmentManager();

        personalDetailsFragment = (PersonalDetailsFragment) getFragmentByTag(TAG_PERSONAL_DETAILS_FRAGMENT) == null
                ? new PersonalDetailsFragmentImpl() : (PersonalDetailsFragment) getFragmentByTag(TAG_PERSONAL_DETAILS_FRAGMENT);

        FragmentTransaction trans = childFragmentManager.beginTransaction();


        // Delivery needs the address fragment as well as personal details. A new address fragment
        // gets the restaurant id from the activity intent; a restored one keeps whatever id it
        // already has.
        if (dataset.getOrderMode() == OrderMode.DELIVERY) {
            checkoutCardViewContainer.setBackgroundColor(getResources().getColor(R.color.light));
            checkoutTimeSelectDividerBottom.setVisibility(View.VISIBLE);
            checkoutTimeSelectDividerTop.setVisibility(View.VISIBLE);
            deliveryAddressFragmentContainer.setVisibility(View.VISIBLE);

            String restaurantId = activity.getIntent().getStringExtra("restaurant_id");
            deliveryAddressFragment = (DeliveryAddressFragment) childFragmentManager.findFragmentByTag(TAG_DELIVERY_ADDRESS_FRAGMENT);
            if (deliveryAddressFragment == null) {
                deliveryAddressFragment = new DeliveryAddressFragmentImpl();
                 deliveryAddressFragment.setRestaurantId(restaurantId);
            }

            trans.replace(R.id.checkoutDeliveryAddressFragmentContainer,
                    deliveryAddressFragment,
                    TAG_DELIVERY_ADDRESS_FRAGMENT);

        } else {
            // For pickup and dine-in the address container is hidden and any earlier address
            // fragment is removed in its own transaction, separate from the one that places
            // personal details.
            deliveryAddressFragmentContainer.setVisibility(View.GONE);

            if (deliveryAddressFragment != null) {
                getChildFragmentManager().beginTransaction().remove(deliveryAddressFragment).commit();
            }
        }

        // This single commit applies both the address replace, when delivery, and the personal
        // details replace.
        trans.replace(R.id.checkoutPersonalDetailsFragmentContainer,
                personalDetailsFragment,
                TAG_PERSONAL_DETAILS_FRAGMENT).commit();

        // The full form replaces the summarized card; showSummarizedForm reverses these two
        // visibilities and the background and dividers set above.
        checkoutFormView.setVisibility(View.VISIBLE);
        checkoutFormCardView.setVisibility(View.GONE);
    }

    private void showSummarizedForm() {
        checkoutCardViewContainer.setBackgroundColor(getResources().getColor(R.color.white));
        checkoutTimeSelectDividerBottom.setVisibility(View.GONE);
        checkoutTimeSelectDividerTop.setVisibility(View.GONE);
        checkoutFormView.setVisibility(View.GONE);
        checkoutFormCardView.setVisibility(View.VISIBLE);
    }

    // The newsletter switch is placed first and may later be swapped for the campaign toggle by
    // the promotions observer. The button listener is set on every call, including on a fragment
    // found by tag, so clicks reach this instance's onCtaButtonClicked.
    private void initCheckoutFragments() {
        switchOptInFragment = ((NewsletterOptInFragment) getFragmentByTag(TAG_NEWSLETTER_OPT_IN_FRAGMENT)) == null
                ? new NewsletterOptInFragmentImpl()
                : ((NewsletterOptInFragment) getFragmentByTag(TAG_NEWSLETTER_OPT_IN_FRAGMENT));
        replaceFragmentByTag(R.id.checkoutNewsletterOptInFragmentContainer, switchOptInFragment, TAG_NEWSLETTER_OPT_IN_FRAGMENT);

        checkoutButtonFragment = (CtaButtonFragment) getFragmentByTag(TAG_CHECKOUT_CTA_FRAGMENT) == null
                ? new CtaButtonFragment() : (CtaButtonFragment) getFragmentByTag(TAG_CHECKOUT_CTA_FRAGMENT);
        replaceFragmentByTag(R.id.checkoutButtonContainer, checkoutButtonFragment, TAG_CHECKOUT_CTA_FRAGMENT);
        checkoutButtonFragment.setOnCtaButtonClickedListener(this);
    }

    // Looks only in this fragment's child FragmentManager and returns null when no fragment
    // carries the tag.
    @SuppressWarnings({"PMD.DataflowAnomalyAnalysis"})
    private Fragment getFragmentByTag(String fragmentTag) {
        return getChildFragmentManager().findFragmentByTag(fragmentTag);
    }

    // commit() only schedules the transaction, so the fragment is not yet attached or findable by
    // tag when this returns.
    private void replaceFragmentByTag(int containerViewId, Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }

    // The toolbar was already bound in setViewReferences; here it is looked up again and its up
    // arrow delegates to the activity's back handling.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.checkoutToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_up_white);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    // Registers every observer on the view lifecycle owner, so they are dropped with the view and
    // registered afresh on the next onCreateView.
    private void subscribeCheckoutVM() {

        // Null lists are ignored; otherwise bank names are rebuilt and the favourite bank is
        // preselected.
        viewModel.getIdealBanks().observe(getViewLifecycleOwner(), idealBanks -> {
            if (idealBanks != null) {
                setBankNamesFromBankList(idealBanks);
            }
        });

        // Keeping the restaurant here is what unblocks fillPaymentInfo, the voucher texts in
        // resetTexts and the form card click. Voucher and map setup dereference it, so they only
        // run for a non-null value; null just hides the voucher section.
        viewModel.getRestaurant().observe(getViewLifecycleOwner(), restaurant -> {
            if (restaurant != null) {
                this.restaurant = restaurant;
                initVoucherLayout();
                initMapIntegration();
            } else {
                voucherContainer.setVisibility(View.GONE);
            }
            resetTexts();
        });

        // Reuses a dine-in fragment found by tag, otherwise creates one, and reattaches it each
        // time true is emitted.
        viewModel.getShowDineInSection().observe(getViewLifecycleOwner(), showDineIn -> {
            if (showDineIn) {
                dineInFragment = (CheckoutDineInFragment) getChildFragmentManager().findFragmentByTag(TAG_DINE_IN_FRAGMENT);
                if (dineInFragment == null) {
                    dineInFragment = new CheckoutDineInFragmentImpl();
                }
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.checkoutDineInContainer, dineInFragment, TAG_DINE_IN_FRAGMENT)
                        .commit();
                dineInFragmentContainer.setVisibility(View.VISIBLE);
            } else {
                dineInFragmentContainer.setVisibility(View.GONE);
            }
        });

        // Dine-in orders hide both the time and pickup cards, and in full form the whole card
        // container as well; every other mode shows all three again.
        viewModel.getOrderMode().observe(getViewLifecycleOwner(), orderMode -> {
            resetTexts();
            if (orderMode == OrderMode.DINE_IN) {
                timePickerCard.setVisibility(View.GONE);
                pickupAddressCardView.setVisibility(View.GONE);
                if (viewModel.isFullForm()) {
                    checkoutCardViewContainer.setVisibility(View.GONE);
                }
            } else {
                timePickerCard.setVisibility(View.VISIBLE);
                pickupAddressCardView.setVisibility(View.VISIBLE);
                checkoutCardViewContainer.setVisibility(View.VISIBLE);
            }
        });

        // Reads this.restaurant, which only the restaurant observer sets, so this expects a
        // restaurant to have arrived first. A blank formatted address falls back to the no-address
        // text, and card.getVisible() decides the card's visibility.
        viewModel.getRestaurantAddressCard().observe(getViewLifecycleOwner(), card -> {
            pickupAddressCardView.setTitle(TextProvider.get("checkout2", "pickup_info", "pickup_address"));

            if (restaurant.getFormattedAddress(true).trim().length() > 0) {
                pickupAddressCardView.setDescription(restaurant.getFormattedAddress(true));
            } else {
                pickupAddressCardView.setDescription(TextProvider.get("menu", "info", "restaurant_no_address"));
            }

            if (card.getVisible()) {
                pickupAddressCardView.setVisibility(View.VISIBLE);
            } else {
                pickupAddressCardView.setVisibility(View.GONE);
            }
        });

        // The icon follows the card's order mode. An invalid form shows and tracks the personal
        // details error text each time an invalid card is emitted; a valid one shows the card's
        // own description.
        viewModel.getFormCard().observe(getViewLifecycleOwner(), card -> {
            switch (card.getOrderMode()) {
                case DELIVERY:
                    checkoutFormCardView.setIcon(R.drawable.ic_delivery_address);
                    break;
                case PICKUP:
                case DINE_IN:
                    checkoutFormCardView.setIcon(R.drawable.ic_pickup_personaldetails);
                    break;
            }
            checkoutFormCardView.setCompletedState(card.isValid());
            if (card.isValid()) {
                checkoutFormCardView.setDescription(card.getDescription());
            } else {
                String errorText = TextProvider.get("checkout2", "checkout_overview", "error_personal_details");
                viewModel.trackHasSeenFormCardError(errorText);
                checkoutFormCardView.setDescription(errorText);
            }
        });

        // Null modes are ignored. The chosen skeleton is stored in skeletonView so the loading
        // observer fades out the one matching the current mode.
        viewModel.getCheckoutFormMode().observe(getViewLifecycleOwner(), mode -> {
            if (mode == null) {
                return;
            }
            switch (mode) {
                case FULL_FORM:
                    skeletonView = checkoutCardSkeletonFullFormMode;
                    showFullForm();
                    break;

                case SUMMARIZED:
                    skeletonView = checkoutCardSkeletonSummarizedMode;
                    showSummarizedForm();
                    break;
            }

            skeletonView.setVisibility(View.VISIBLE);
        });

        // When loading finishes, the delivery address data is loaded and the skeleton fades over
        // 350 ms; the scroll view becomes visible as the fade starts. ViewPropertyAnimator starts
        // by itself, so no start() call is needed. The basket button gets its click listener only
        // from this point.
        viewModel.isLoadingInitialData().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isLoading) {
                deliveryAddressViewModel.loadData();
                skeletonView.animate()
                        .alpha(0.0f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new HideOnAnimationEnd(skeletonView) {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        })
                        .setDuration(350);

                basketButton.setOnClickListener(v -> {
                    activity.showBasket();
                    ActivityKt.dismissKeyboard(activity);
                });
            }
        });

        // The time card listener is rebuilt on every emission so the dialog always shows the
        // latest list. Entries equal to "ASAP" are replaced with the localized wording for display
        // only; the chosen index returns through onDialogListItemClicked as
        // DELIVERY_OR_PICKUP_TIME.
        viewModel.getAvailableTimes().observe(getViewLifecycleOwner(), availableTimes -> {

            List<String> times = ExtensionsKt.replace(availableTimes, "ASAP",
                    TextProvider.get("checkout2", "time_selection", "time_asap"));

            timePickerCard.setOnClickListener(v -> {
                // Only pickup and delivery are tracked; any other mode opens the dialog without a
                // tracking call.
                if (dataset.getOrderMode() == OrderMode.PICKUP) {
                    viewModel.trackHasExpandedPickupTimeCard();
                } else if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                    viewModel.trackHasExpandedDeliveryTimeCard();
                }

                String dialogTitle;
                if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                    dialogTitle = TextProvider.get("checkout2", "time_selection", "time_not_set_delivery");
                } else {
                    dialogTitle = TextProvider.get("checkout2", "time_selection", "time_not_set_pickup");
                }

                String cancelTextProvider = TextProvider.get("takeaway", "dialog", "cancel_dialog");
                String selectTextProvider = TextProvider.get("takeaway", "dialog", "select_dialog");
                TakeawayListPickerDialog dialog = TakeawayListPickerDialog.newInstance(
                        DELIVERY_OR_PICKUP_TIME,
                        dialogTitle, times, cancelTextProvider, selectTextProvider, viewModel.getSelectedTimeIndex()
                );
                dialog.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
            });
        });

        // A blank time shows the delivery error text, or the pickup text for every other mode, and
        // tracks it. A raw "ASAP" value is shown in localized form; any other value is shown as
        // given.
        viewModel.getSelectedOrderTime().observe(getViewLifecycleOwner(), selectedTime -> {

            boolean delivery = dataset.getOrderMode() == OrderMode.DELIVERY;

            if (Strings.isEmptyOrWhitespace(selectedTime)) {
                String errorText = TextProvider.get("checkout2", "time_selection", "time_not_set_delivery");
                if (delivery) {
                    viewModel.trackHasSeenDeliveryTimeCardError(errorText);
                } else {
                    errorText = TextProvider.get("checkout2", "time_selection", "time_not_set_pickup");
                    viewModel.trackHasSeenPickupTimeCardError(errorText);
                }
                timePickerCard.setDescription(errorText);
            } else {
                if (selectedTime.equals("ASAP")) {
                    selectedTime = TextProvider.get("checkout2", "time_selection", "time_asap");
                }
                timePickerCard.setDescription(selectedTime);
            }
        });

        // The card is marked completed exactly when the view model reports no time selection
        // error.
        viewModel.getTimeSelectionError().observe(getViewLifecycleOwner(), isError -> timePickerCard.setCompletedState(!isError));

        // An empty list dismisses the banner. Otherwise only the highest-priority banner is acted
        // on, and only closed-restaurant and unavailable-product banners change the screen; other
        // types leave the banner as it was.
        viewModel.getBanners().observe(getViewLifecycleOwner(), banners -> {
            if (banners.isEmpty()) {
                warningBanner.dismiss();
            } else {
                CheckoutBanner highestPriorityBanner = CheckoutBannerKt.getHighestPriorityBanner(banners);
                if (highestPriorityBanner instanceof CheckoutBanner.RestaurantClosed) {
                    setRestaurantClosed();
                } else if (highestPriorityBanner instanceof CheckoutBanner.ProductNotAvailable) {
                    setProductsNotAvailable(((CheckoutBanner.ProductNotAvailable) highestPriorityBanner).getUnavailableProducts());
                }
            }
        });

        // The view model's ENABLED is downgraded to DISABLED while the activity reports the cart
        // as not valid for ordering. For example, ENABLED with an invalid cart becomes DISABLED,
        // while BLOCKED passes through unchanged.
        viewModel.getOrderButtonState().observe(getViewLifecycleOwner(), buttonState -> {

            boolean isCartValidForOrdering = activity.isCartValidForOrdering();

            CtaButtonFragment.ButtonState state = (buttonState == CtaButtonFragment.ButtonState.ENABLED
                    && !isCartValidForOrdering) ? CtaButtonFragment.ButtonState.DISABLED : buttonState;

            setCheckoutButtonState(state);
        });

        // Allowance cards are rebuilt first, then the activity recomputes the payment methods and
        // refreshes the basket, since the available methods can depend on the allowances.
        viewModel.getAllowances().observe(getViewLifecycleOwner(), allowances -> {
            showTakeawayPayAllowances(allowances);
            activity.setPaymentMethods();
            activity.updateBasket(true);
        });

        viewModel.getInitializationError().observe(getViewLifecycleOwner(), this::showEmptyStateView);

        // Both form view models only signal that validation is needed; the payload is ignored and
        // the overview view model revalidates the matching part of the form.
        personalDetailsViewModel.getValidateCheckoutPage().observe(getViewLifecycleOwner(), unused -> {
            viewModel.validatePersonalDetails();
        });

        deliveryAddressViewModel.getValidateCheckoutPage().observe(getViewLifecycleOwner(), unused -> {
            viewModel.validateDeliveryAddress();
        });

        // A null email is passed as an empty string so the opt-in fragment always receives a
        // non-null value.
        personalDetailsViewModel.getCurrentValidEmail().observe(getViewLifecycleOwner(), email -> {
            switchOptInFragment.setOptInEmail(email == null ? "" : email);
        });

        // Loading is requested before observing; the result arrives through getCampaignUiModel
        // below.
        promotionsViewModel.loadCampaignContent(PROMOTION_SWITCH_CONTENT_NAME);

        // Loading states are ignored. A successful TOGGLE campaign puts the promotion toggle,
        // found by campaign tag or newly built, in the opt-in container; an error puts the
        // newsletter switch back. A success of any other type leaves whichever fragment is already
        // there.
        promotionsViewModel.getCampaignUiModel().observe(getViewLifecycleOwner(), state -> {

            if (state instanceof UiState.Loading) {
                return;
            } else if (state instanceof UiState.Success && state.getData() != null &&
                    state.getData().getType() == PromotionUiModel.ContentType.TOGGLE) {
                switchOptInFragment = (NewsletterOptInFragment) getFragmentByTag(TAG_CAMPAIGN_OPT_IN_FRAGMENT) == null ?
                        getPromotionOptInFragment(state.getData()) :
                        (NewsletterOptInFragment) getFragmentByTag(TAG_CAMPAIGN_OPT_IN_FRAGMENT);
                replaceFragmentByTag(R.id.checkoutNewsletterOptInFragmentContainer, switchOptInFragment, TAG_CAMPAIGN_OPT_IN_FRAGMENT);
            } else if (state instanceof UiState.Error) {
                switchOptInFragment = ((NewsletterOptInFragment) getFragmentByTag(TAG_NEWSLETTER_OPT_IN_FRAGMENT)) == null ?
                        new NewsletterOptInFragmentImpl()
                        : ((NewsletterOptInFragment) getFragmentByTag(TAG_NEWSLETTER_OPT_IN_FRAGMENT));
                replaceFragmentByTag(R.id.checkoutNewsletterOptInFragmentContainer, switchOptInFragment, TAG_NEWSLETTER_OPT_IN_FRAGMENT);
            }
        });
    }

    // Body lines are joined with newlines and "[BRAND]" is replaced with the brand_name string, so
    // a body of ["Get deals", "from [BRAND]"] becomes "Get deals\nfrom " followed by the brand
    // name.
    @SuppressWarnings("PMD.ExcessiveImports")
    private PromotionOptInFragmentImpl getPromotionOptInFragment(PromotionUiModel data) {
        return PromotionOptInFragmentImpl.newInstance(
                data.getContent().getIcon(),
                StringUtils.join(data.getContent().getBody(), "\n").replace("[BRAND]", getString(R.string.brand_name)),
                AnalyticsPromotionCampaign.ConsentMessage.EURO_2020
        );
    }

    // Binds the empty state views; its retry button reloads the screen through refresh.
    public void initEmptyStateView(View rootView) {
        checkoutOverviewContent = rootView.findViewById(R.id.checkoutOverviewContent);
        formEmptyView = rootView.findViewById(R.id.checkoutFormEmptyView);

        formEmptyView.setOnButtonClickListener(view -> refresh());
    }

    // Returns Unit.INSTANCE so it can serve as the result of the Kotlin-typed button lambda.
    // Reloads using the restaurant id from the activity intent and shows the content right away;
    // if the reload fails again, the initialization error observer brings the empty state back.
    @SuppressWarnings("PMD.UnnecessaryVarargs")
    private kotlin.Unit refresh() {
        viewModel.loadInitialData(getRestaurantId());

        formEmptyView.setVisible(false, false);
        checkoutOverviewContent.setVisibility(View.VISIBLE);
        basketButton.setVisibility(View.VISIBLE);

        return kotlin.Unit.INSTANCE;
    }

    // Fills the empty state from the model and hides the content and the basket button together,
    // which refresh shows again.
    private void showEmptyStateView(EmptyStateUiModel emptyStateUiModel) {
        formEmptyView.setIcon(emptyStateUiModel.getIcon());
        formEmptyView.setTitle(emptyStateUiModel.getTitle());
        formEmptyView.setMessage(emptyStateUiModel.getMessage());
        formEmptyView.setButtonText(emptyStateUiModel.getAction());
        checkoutOverviewContent.setVisibility(View.GONE);
        basketButton.setVisibility(View.GONE);
        formEmptyView.setVisible(true, false);
    }

    // Rebuilds texts, cards, full form fragments, the form card listener, sign-in visibility and
    // the activity's payment methods on each resume. The order time is revalidated only when
    // loading is known to be finished: getValue() must be exactly FALSE, so a null value before
    // the first load also skips it.
    @Override
    public void onResume() {
        super.onResume();
        resetTexts();
        setupCards();

        if (viewModel.getCheckoutFormMode().getValue() == CheckoutFormMode.FULL_FORM) {
            showFullForm();
        }

        initDeliveryAddressAndPersonalDetailsCard();
        updateSigninContainer();
        activity.resetTexts();
        activity.setPaymentMethods();
        if (viewModel.isLoadingInitialData().getValue() == Boolean.FALSE) {
            viewModel.validateOrderTime();
        }
        viewModel.updateTakeawayPay();

        viewModel.trackScreenName(analyticsScreenNameManager.getCheckout());
    }

    // The voucher button text depends on whether the basket holds a voucher, and is only set once
    // the country list is loaded, a restaurant is known and it supports payment method 13. The
    // terms sentence is rebuilt on every call from the translation texts.
    public void resetTexts() {
        if (configRepositoryRef.getCountryList().getValue() != null && restaurant != null) {
            initDeliveryAddressAndPersonalDetailsCard();

            if (restaurant.hasPaymentMethod(13)) {
                if (basketRepository.getBasket(restaurant.getId()).getVoucher() == null) {
                    voucherButton.setText(TextProvider.get("checkout", "voucher", "check_voucher"));
                    voucherButton.setContentDescription(TextProvider.get("accessibility", "checkout", "redeem_button")
                            + ", " + TextProvider.get("accessibility", "checkout", "redeem_hint"));
                } else {
                    voucherButton.setText(TextProvider.get("checkout", "voucher", "remove_voucher"));
                    voucherButton.setContentDescription(TextProvider.get("accessibility", "checkout", "remove_voucher_button")
                            + ", " + TextProvider.get("accessibility", "checkout", "remove_voucher_hint"));
                }
            }
        }

        String tos = TextProvider.get("checkout", "checkout", "terms_of_use");
        String ps = TextProvider.get("checkout", "checkout", "privacy_statement");
        String orderIsTermsAgree = TextProvider.get("checkout", "checkout", "orderisagreetoterms");
        // Each link target is the LegalInfoType enum name rather than a web address; the custom
        // span below receives that name as its URL. If the sentence lacks a placeholder, that part
        // simply gets no link.
        tos = "<a href=\"" + LegalInfoType.DISCLAIMER.name() + "\">" + tos + "</a>";
        ps = "<a href=\"" + LegalInfoType.PRIVACY.name() + "\">" + ps + "</a>";

        orderIsTermsAgree = orderIsTermsAgree.replace("{terms_of_use}", tos);
        orderIsTermsAgree = orderIsTermsAgree.replace("{privacy_statement}", ps);

        Spannable result;
        // The two-argument fromHtml only exists from API level N; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = new SpannableString(Html.fromHtml(orderIsTermsAgree, Html.FROM_HTML_MODE_LEGACY));
        } else {
            result = new SpannableString(Html.fromHtml(orderIsTermsAgree));
        }

        // Each parsed URLSpan is swapped for a LinkNoUnderlineSpan over the same range and with
        // the same URL, carrying the checkout screen and mapped delivery type along with it.
        URLSpan[] curSpans = result.getSpans(0, result.length(), URLSpan.class);

        for (URLSpan span : curSpans) {
            LinkNoUnderlineSpan myCustomSpan = new LinkNoUnderlineSpan(span.getURL(), activity, AnalyticsScreenName.CHECKOUT, deliveryTypeMapper.map(dataset.getOrderMode()));

            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);

            result.setSpan(myCustomSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.removeSpan(span);
        }

        terms.setText(result, TextView.BufferType.SPANNABLE);

        // Without LinkMovementMethod the spans would be drawn but taps on them would not reach the
        // spans.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // The click handler reads restaurant when tapped, so the card must not be tapped before a
    // restaurant is known. It navigates to the form details destination with the restaurant id and
    // a prepared login intent as extras.
    private void initDeliveryAddressAndPersonalDetailsCard() {
        checkoutFormCardView.setOnClickListener(v -> {
            viewModel.trackHasExpandedAddressCard();
            Intent loginIntent = LoginActivity.Companion.starterIntent(getContext(), null,
                    AnalyticsScreenName.CHECKOUT,
                    AnalyticsLoginVerificationLinkType.CHECKOUT,
                    deliveryTypeMapper.map(dataset.getOrderMode())
            );

            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(
                    R.id.action_checkoutOverviewFragment_to_checkoutFormDetailsFragmentImpl,
                    CheckoutFormDetailsFragment.Companion.createExtras(restaurant.getId(), loginIntent)
            );

        });

        switch (dataset.getOrderMode()) {
            case DELIVERY:
                checkoutFormCardView.setIcon(R.drawable.ic_delivery_address);
                checkoutFormCardView.setTitle(TextProvider.get("checkout2", "checkout_overview", "card_name_delivery_address"));
                break;
            case PICKUP:
            case DINE_IN:
                checkoutFormCardView.setIcon(R.drawable.ic_pickup_personaldetails);
                checkoutFormCardView.setTitle(TextProvider.get("checkout2", "checkout_overview", "card_name_personal_details"));
                break;
        }
    }

    // Shows the closed warning and turns the order button into a BLOCKED button with the EXIT
    // action, which sends the user back to the restaurant list. The flag set here stops later
    // price updates from replacing that label.
    public void setRestaurantClosed() {
        restaurantClosed = true;
        warningBanner.show(TextProvider.get("checkout2", "checkout_overview", "error_restaurant_closed"), WarningBanner.BannerType.WARNING);
        updateCheckoutButton(TextProvider.get("checkout2", "checkout_overview", "cta_restaurant_closed"), CtaButtonFragment.ButtonState.BLOCKED, CtaButtonFragment.ButtonAction.EXIT);
    }

    // Only the first unavailable product is reported. Its name and available times are substituted
    // into "$product" and "$times" in the combined message; an empty list leaves the banner
    // untouched.
    private void setProductsNotAvailable(List<ProductNotAvailableForTime> productNotAvailableForTimes) {
        if (!productNotAvailableForTimes.isEmpty()) {
            ProductNotAvailableForTime productNotAvailableForTime = productNotAvailableForTimes.get(0);

            String warningMessage = TextProvider.get("checkout", "delivery", dataset.getOrderMode() == OrderMode.DELIVERY
                    ? "error_delivery_time" : "error_pickup_time");
            warningMessage += "\n" + TextProvider.get("checkout", "delivery", "product_time_error"); // product description and available times

            warningMessage = warningMessage.replace("$product", productNotAvailableForTime.getProductName())
                    .replace("$times", productNotAvailableForTime.getAvailableTimes());

            warningBanner.show(warningMessage, WarningBanner.BannerType.WARNING);
        }
    }

    // Every price or payment change relabels the button as ENABLED with PROCEED, except after the
    // restaurant was marked closed.
    private void updateCheckoutButtonPaymentMethodAndPrice(BigDecimal totalPrice) {

        if (!restaurantClosed) {
            updateCheckoutButton(getPaymentTextForCheckoutButton(totalPrice),
                    CtaButtonFragment.ButtonState.ENABLED,
                    CtaButtonFragment.ButtonAction.PROCEED);
        }
    }

    // The voucher section exists only for restaurants supporting payment method 13. The redeem
    // button stays hidden until the input holds at least one character.
    private void initVoucherLayout() {
        if (restaurant.hasPaymentMethod(13)) {
            voucherContainer.setVisibility(View.VISIBLE);
            voucherInput.setPlaceholder(TextProvider.get("checkout", "voucher", "hint"));

            voucherInput.setTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (voucherInput.getText().length() > 0) {
                        voucherButton.setVisibility(View.VISIBLE);
                    } else {
                        voucherButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Whether this click redeems or removes is decided by the basket's current voucher,
            // not by the button text.
            voucherButton.setOnClickListener(v -> {
                if (basketRepository.getBasket(restaurant.getId()).getVoucher() == null) {
                    String code = voucherInput.getText().trim();
                    // An empty or whitespace-only code is not sent, and the button does not enter
                    // its loading state.
                    if (code.length() > 0) {
                        voucherButton.setLoading(true);
                        activity.checkVoucher(code);
                    }
                    voucherButton.setContentDescription(TextProvider.get("accessibility", "checkout", "remove_voucher_button")
                            + ", " + TextProvider.get("accessibility", "checkout", "remove_voucher_hint"));
                } else {
                    activity.removeVoucher();
                    voucherButton.setContentDescription(TextProvider.get("accessibility", "checkout", "redeem_button")
                            + ", " + TextProvider.get("accessibility", "checkout", "redeem_hint"));
                }
            });
        } else {
            voucherContainer.setVisibility(View.GONE);
        }
    }

    // Field ids come from the Field class; an unknown id finds no view, so the call does nothing,
    // and a null value is written as an empty string.
    public void setEditTextValue(int fieldId, String shownValue) {
        TakeawayEditText editText = getEditText(fieldId);

        if (editText != null) {
            shownValue = (shownValue == null) ?  "" : shownValue;
            editText.setText(shownValue);
        }
    }

    // Returns an empty string for an unknown id, so callers never receive null from here.
    public String getEditTextValue(int fieldId) {
        TakeawayEditText editText = getEditText(fieldId);

        if (editText != null) {
            return editText.getText();
        } else {
            return "";
        }
    }

    public void setSwitchValue(int fieldId, boolean isChecked) {
        SwitchCompat switchView = getSwitch(fieldId);

        if (switchView != null) {
            switchView.setChecked(isChecked);
        }
    }

    // Returns false for an unknown id.
    public boolean getSwitchValue(int fieldId) {
        SwitchCompat switchView = getSwitch(fieldId);

        if (switchView != null) {
            return switchView.isChecked();
        } else {
            return false;
        }
    }


    // Only the pay number field and the voucher input are reachable by id; every other id returns
    // null.
    public TakeawayEditText getEditText(int fieldId) {

        switch (fieldId) {
            case Field.TAKEAWAYPAY_NUMBER:
                return takeawayPayNumber;

            case Field.VOUCHER:
                return voucherInput;
        }

        return null;
    }

    // Only the recurring payment switch is reachable by id.
    private SwitchCompat getSwitch(int fieldId) {
        switch (fieldId) {
            case Field.RECURRING_PAYMENT_SWITCH:
                return recurringPaymentSaver;

        }

        return null;
    }

    // The payment method list and the pay message are mutually exclusive: showing one hides the
    // other.
    public void setPaymentMethodVisibility(boolean visible) {
        if (visible) {
            paymentContentContainer.setVisibility(View.VISIBLE);
            takeawayPayMessage.setVisibility(View.GONE);
        } else {
            paymentContentContainer.setVisibility(View.GONE);
            takeawayPayMessage.setVisibility(View.VISIBLE);
        }
    }

    // Hides the voucher section when the caller reports that method 34 is selected with no other
    // method available.
    public void setVoucherContainerVisibility(boolean tapIsSelectedWithoutOtherPaymentMethodsAvailable) {
        if (tapIsSelectedWithoutOtherPaymentMethodsAvailable) {
            voucherContainer.setVisibility(View.GONE);
        } else {
            voucherContainer.setVisibility(View.VISIBLE);
        }
    }

    // The default is defaultPaymentId when it is in the list, else the first entry, so an empty
    // list would make get(0) throw. For ids [6, 0, 34] and default 3, method 6 is chosen and the
    // list stays visible; for a list of just [34], the list and voucher section are hidden and the
    // pay message is shown.
    public void setPaymentMethods(ArrayList<Pair<Integer, String>> paymentMethods, ArrayList<Pair<Integer, String>> paymentMethodsMessages, int defaultPaymentId) {
        this.paymentMethods = paymentMethods;
        this.paymentMethodsMessages = paymentMethodsMessages;

        activity.refreshIdealBanks();

        boolean isDefaultPaymentMethod = false;
        for (Pair<Integer, String> paymentMethod : this.paymentMethods) {
            if (paymentMethod.first == defaultPaymentId) {
                isDefaultPaymentMethod = true;
                break;
            }
        }

        int defaultPaymentMethod = isDefaultPaymentMethod ? defaultPaymentId : this.paymentMethods.get(0).first;
        // 34 is the Takeaway Pay payment method
        setPaymentMethodVisibility(defaultPaymentMethod != 34);

        setVoucherContainerVisibility(defaultPaymentMethod == 34 && paymentMethods.size() == 1);

        // The generated pairs hold an image resource in first and a label in second. Row i takes
        // its image and label from this list but its click id from this.paymentMethods, so both
        // lists must keep the same order and length.
        List<Pair<Integer, String>> localPaymentMethods = new GeneratePaymentMethodList().from(configRepositoryRef, this.paymentMethods);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Tablets get image tiles without radio buttons; phones get radio button rows. Both
        // containers are emptied first, so calling this again does not duplicate entries.
        if (ContextKt.isTablet(activity)) {
            tabletPaymentLayout.removeAllViews();
            tabletPaymentMethods = new ArrayList<>();
            for (int i = 0; i < localPaymentMethods.size(); i++) {
                View tablet_paymentLayout = inflater.inflate(R.layout.payment_method_tablet_image, null);
                AppCompatImageView tablet_paymentMethodImage = tablet_paymentLayout.findViewById(R.id.paymentMethodImage);
                tablet_paymentMethodImage.setImageResource(localPaymentMethods.get(i).first);
                tabletPaymentLayout.addView(tablet_paymentLayout);
                tabletPaymentMethods.add(tablet_paymentMethodImage);
                final int currentIdentifyField = this.paymentMethods.get(i).first;
                tablet_paymentLayout.setOnClickListener(v -> paymentOnClickAction(currentIdentifyField));
            }
        } else {
            phonePaymentMethods = new ArrayList<>();
            LinearLayout phone_paymentMethodsContainer = paymentContentContainer.findViewById(R.id.paymentMethodList);
            phone_paymentMethodsContainer.removeAllViews();

            for (int i = 0; i < localPaymentMethods.size(); i++) {
                View paymentMethodLayout = inflater.inflate(R.layout.payment_method_radio_button, null);
                AppCompatRadioButton paymentMethodRadioButton = paymentMethodLayout.findViewById(R.id.radioButton);
                AppCompatImageView paymentMethodImage = paymentMethodLayout.findViewById(R.id.paymentMethodImage);

                paymentMethodRadioButton.setChecked(false);
                paymentMethodRadioButton.setText(localPaymentMethods.get(i).second);
                paymentMethodImage.setImageResource(localPaymentMethods.get(i).first);
                // Phone rows are tagged at creation, which is why getSelectedPaymentMethod can
                // compare their tags without a null check; tablet tiles are only tagged later by
                // fillPaymentInfo.
                paymentMethodImage.setTag("unselected");
                paymentMethodLayout.setTag("unselected");
                phone_paymentMethodsContainer.addView(paymentMethodLayout);
                phonePaymentMethods.add(paymentMethodLayout);
                final int currentIdentifyField = this.paymentMethods.get(i).first;
                paymentMethodLayout.setOnClickListener(v -> paymentOnClickAction(currentIdentifyField));
            }
        }

        // Marks the default method as selected and writes it into the basket.
        fillPaymentInfo(defaultPaymentMethod);
    }

    // The quantity badge scales in over 350 ms only while its horizontal scale is 0; otherwise the
    // count is updated in place. The order button label is refreshed with the formatted total from
    // the activity.
    public void updateBasket(Cart cart) {
        BigDecimal totalPrice = activity.getTotalPrice();
        String priceString = com.telvinor.android.ExtensionsKt.asCurrencyString(totalPrice, viewModel.getCountry(), viewModel.getLanguage());

        basketButtonQuantity.setText(Integer.toString(cart.getSize()));

        if (basketButtonQuantity.getScaleX() == 0) {
            basketButtonQuantity.animate().scaleY(1).scaleX(1).setDuration(350).start();
        }

        basketButton.setContentDescription(CartTools.getCartDescription(cart, priceString));
        updateCheckoutButtonPaymentMethodAndPrice(totalPrice);
    }

    // For methods with a stored recurring payment, a negative value from the activity means it is
    // not known yet: the label is cleared and fetched. fillPaymentInfo has just applied the same
    // stored switch value, and a switch only notifies its listener on a change, so the setChecked
    // here normally triggers no save.
    private void paymentOnClickAction(int currentIdentifyField) {
        TakeawayLog.log("Payment method changed");
        fillPaymentInfo(currentIdentifyField);
        activity.updateBasket(false);

        if (activity.isRecurringPayment(currentIdentifyField)) {
            recurringPaymentSaver.setChecked(activity.retrieveRecurringCheckbox(currentIdentifyField));

            int recurringPaymentValue = activity.getRecurringPaymentValue(currentIdentifyField);
            if (recurringPaymentValue < 0) {
                recurringPaymentLabel.setText("");
                activity.fetchRecurringPayment(currentIdentifyField);
            } else {
                setRecurringPaymentSaverEnabled(recurringPaymentValue, currentIdentifyField);
            }
        }
    }

    // Does nothing until a restaurant is known. Otherwise it writes the id into the basket, shows
    // the first matching message (with no match the previous text stays), sets label, picker and
    // message visibility per method, restores the recurring switch and marks the chosen view as
    // selected.
    @SuppressWarnings("PMD.CyclomaticComplexity")
    private void fillPaymentInfo(int paymentMethodId) {
        if (restaurant == null) {
            return;
        }

        Cart basket = basketRepository.getBasket(restaurant.getId());
        basket.setPaymentMethodId(paymentMethodId);

        updateBasket(basket);

        for (Pair<Integer, String> message : paymentMethodsMessages) {
            if (message.first == paymentMethodId) {
                paymentMethodMessage.setText(message.second);
                break;
            }
        }

        boolean isDeliveryMode = dataset.getOrderMode() == OrderMode.DELIVERY;

        String label;


        // Method 0 in delivery mode shows the cash amount label and picker, and in other modes
        // only the message. Method 3 shows label, bank picker and message. Method 30 replaces the
        // message when the activity reports it is not ready, and 36 shows its message only when
        // the view model's chained flag is set. Unlisted ids hide the whole info block and leave
        // the three child visibilities as they were.
        switch (paymentMethodId) {
            case 0:
                if (isDeliveryMode) {
                    label = TextProvider.get("checkout", "payment", "cash_amount");
                    initCashPaymentPicker();
                    setPaymentComponentsVisibility(true, true, false);
                } else {
                    label = "";
                    setPaymentComponentsVisibility(false, false, true);
                }
                break;
            case 3:
                label = TextProvider.get("checkout", "payment", "ideal_banks");
                initIdealBankPicker();
                setPaymentComponentsVisibility(true, true, true);
                break;
            case 2:
            case 4:
            case 6:
            case 9:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 26:
            case 31:
                label = "";
                setPaymentComponentsVisibility(false, false, true);
                break;
            case 30:
                label = "";
                setPaymentComponentsVisibility(false, false, true);
                if (!activity.isGooglePayReady()) {
                    paymentMethodMessage.setText(TextProvider.get("checkout", "payment", "android_pay_set_up_android_pay"));
                }
                break;
            case 36:
                label = "";
                setPaymentComponentsVisibility(false, false, viewModel.isSodexoChained());
                break;
            default:
                label = "";
                paymentInfo.setVisibility(View.GONE);
                break;
        }
        paymentInfoLabel.setText(label);

        updateCheckoutButtonPaymentMethodAndPrice(activity.getTotalPrice());

        // This setChecked triggers the switch listener. Because the container is hidden before
        // each setChecked, that listener does not persist these programmatic values.
        if (activity.isRecurringPayment(paymentMethodId)) {
            recurringPaymentContainer.setVisibility(View.GONE);
            recurringPaymentSaver.setChecked(activity.retrieveRecurringCheckbox(paymentMethodId));
            recurringPaymentContainer.setVisibility(View.VISIBLE);
            recurringPaymentContainerSeparator.setVisibility(View.VISIBLE);
        } else {
            recurringPaymentContainer.setVisibility(View.GONE);
            recurringPaymentContainerSeparator.setVisibility(View.GONE);
            recurringPaymentSaver.setChecked(false);
        }

        // Selection is stored in tags, radio states and content descriptions. For methods [(6,
        // "Card"), (0, "Cash")] and id 0, the second entry is tagged "selected" and described as
        // the selected wording followed by "Cash" and the hint with "$method" replaced by "Cash";
        // the first entry is unselected.
        if (ContextKt.isTablet(activity)) {
            for (int i = 0; i < tabletPaymentMethods.size(); i++) {
                ImageView paymentImg = tabletPaymentMethods.get(i);
                String paymentMethodString = paymentMethods.get(i).second;
                String accessibilityPaymentInfo = paymentMethodString + ", " +
                        TextProvider.get("accessibility", "checkout", "payment_hint").replace("$method", paymentMethodString);

                if (paymentMethodId == paymentMethods.get(i).first) {
                    paymentImg.setTag("selected");
                    paymentImg.setBackground(activity.getResources().getDrawable(R.drawable.payment_method_selected));
                    paymentImg.setContentDescription(TextProvider.get("accessibility", "general", "selected") + ", " + accessibilityPaymentInfo);
                } else {
                    paymentImg.setTag("unselected");
                    paymentImg.setBackground(activity.getResources().getDrawable(R.drawable.payment_method_unselected));
                    paymentImg.setContentDescription(accessibilityPaymentInfo);
                }
            }
        } else {
            for (int i = 0; i < phonePaymentMethods.size(); i++) {
                View paymentMethod = phonePaymentMethods.get(i);
                AppCompatRadioButton paymentRadioButton = paymentMethod.findViewById(R.id.radioButton);
                String paymentMethodString = paymentMethods.get(i).second;
                String accessibilityPaymentInfo = paymentMethodString + ", " +
                        TextProvider.get("accessibility", "checkout", "payment_hint").replace("$method", paymentMethodString);
                if (paymentMethodId == paymentMethods.get(i).first) {
                    paymentRadioButton.setChecked(true);
                    paymentMethod.setTag("selected");
                    paymentMethod.setContentDescription(TextProvider.get("accessibility", "general", "selected") + ", " + accessibilityPaymentInfo);
                } else {
                    paymentRadioButton.setChecked(false);
                    paymentMethod.setTag("unselected");
                    paymentMethod.setContentDescription(accessibilityPaymentInfo);
                }
            }
        }
    }

    // The basket's payment id must be set, since comparing it with int literals unboxes it and a
    // null would throw. Ids 6, 4, 0, 2 and 13 are lowercased except when the current language ISO
    // is "de"; a chained method 36 uses the "continue with" text instead. For a template like "pay
    // $amount with $paymentname", English, id 0 and a total of 12.50 give that amount with "cash".
    private String getPaymentTextForCheckoutButton(BigDecimal totalPrice) {
        Integer paymentMethodId = basketRepository.getBasket(restaurant.getId()).getPaymentMethodId();
        Triple<String, String, String> paymentTextIds = PaymentMethod.Companion.getName(paymentMethodId);
        String paymentName = TextProvider.get(paymentTextIds.getFirst(), paymentTextIds.getSecond(), paymentTextIds.getThird());

        if (!configRepositoryRef.getCurrentLanguage().getIso().toLowerCase().equals("DE".toLowerCase())) {
            if (6 == paymentMethodId ||
                    4 == paymentMethodId ||
                    0 == paymentMethodId ||
                    2 == paymentMethodId ||
                    13 == paymentMethodId) {
                paymentName = paymentName.toLowerCase();
            }
        }

        String priceString = com.telvinor.android.ExtensionsKt.asCurrencyString(totalPrice, viewModel.getCountry(), viewModel.getLanguage());

        if (paymentMethodId == 36 && viewModel.isSodexoChained()) {
            return TextProvider.get("checkout2", "checkout_overview", "cta_text_continue_with")
                    .replace("{paymentMethod}", paymentName);
        }

        return TextProvider.get("checkout2", "checkout_overview", "order_and_pay_with")
                .replace("$paymentname", paymentName)
                .replace("$amount", priceString);
    }

    // The outer block is hidden only when all three parts are hidden; (false, false, true) shows
    // the block with just the message.
    private void setPaymentComponentsVisibility(boolean showLabel, boolean showItemPicker, boolean showMessage) {
        paymentInfoLabel.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        paymentMethodItemPicker.setVisibility(showItemPicker ? View.VISIBLE : View.GONE);
        paymentMethodMessage.setVisibility(showMessage ? View.VISIBLE : View.GONE);

        if (!showLabel && !showItemPicker && !showMessage) {
            paymentInfo.setVisibility(View.GONE);
        } else {
            paymentInfo.setVisibility(View.VISIBLE);
        }
    }

    // Returns -1 when no methods are known. If neither view list exists it asks the activity to
    // set the payment methods, then falls back to the first id when no view is tagged "selected".
    public int getSelectedPaymentMethod() {
        if (paymentMethods == null || paymentMethods.isEmpty()) {
            return -1;
        }

        if (phonePaymentMethods == null && tabletPaymentMethods == null) {
            activity.setPaymentMethods();
        }

        int paymentMethodId = paymentMethods.get(0).first;
        if (ContextKt.isTablet(activity)) {
            for (int i = 0; i < tabletPaymentMethods.size(); i++) {
                ImageView paymentImg = tabletPaymentMethods.get(i);
                if (paymentImg.getTag() != null && paymentImg.getTag().equals("selected")) {
                    paymentMethodId = paymentMethods.get(i).first;
                    break;
                }
            }
        } else {
            for (int i = 0; i < phonePaymentMethods.size(); i++) {
                View paymentMethod = phonePaymentMethods.get(i);
                if (paymentMethod.getTag().equals("selected")) {
                    paymentMethodId = paymentMethods.get(i).first;
                    break;
                }
            }
        }
        return paymentMethodId;
    }

    // Refreshes sign-in visibility and tells each existing form fragment and the view model that
    // authentication changed.
    @SuppressWarnings("EmptyBlock")
    public void onLoginSuccessful() {
        updateSigninContainer();
        if (deliveryAddressFragment != null) {
            deliveryAddressFragment.onAuthenticationChanged();
        }

        // personalDetailsFragment exists only once showFullForm has run.
        if (personalDetailsFragment != null) {
            personalDetailsFragment.onAuthenticationChanged();
        }
        viewModel.onAuthenticationChanged();
    }

    // Stored as given; initCashPaymentPicker does nothing until a list is set, and the list must
    // contain currentSelectedCashPaymentItemIndex.
    public void setCashPaymentItems(ArrayList<String> cashPaymentItems) {
        this.cashPaymentItemList = cashPaymentItems;
    }

    // Opens the cash amount dialog with the current index preselected; the choice returns as
    // PAYMENT_METHOD_LIST_CASH and updates the index and picker text.
    private void initCashPaymentPicker() {
        if (cashPaymentItemList != null) {
            paymentMethodItemPicker.setOnClickListener(v -> {
                String cancelTextProvider = TextProvider.get("takeaway", "dialog", "cancel_dialog");
                String selectTextProvider = TextProvider.get("takeaway", "dialog", "select_dialog");
                TakeawayListPickerDialog dialog = TakeawayListPickerDialog.newInstance(
                        PAYMENT_METHOD_LIST_CASH,
                        TextProvider.get("checkout", "payment", "cash_amount"), cashPaymentItemList, cancelTextProvider, selectTextProvider,
                        currentSelectedCashPaymentItemIndex
                );
                dialog.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
            });

            paymentMethodItemPicker.setText(cashPaymentItemList.get(currentSelectedCashPaymentItemIndex));
        }

    }

    // The index of the chosen cash amount within the list given to setCashPaymentItems.
    public int getSelectedPaymentPart() {
        return currentSelectedCashPaymentItemIndex;
    }

    // The stored favourite bank is matched case-insensitively and the last matching entry wins;
    // for names ["A", "B", "C"] and favourite "b", the index becomes 1. With no match the previous
    // index is kept.
    public void setBankNamesFromBankList(List<IdealBank> idealBankList) {
        this.idealBankList = idealBankList;
        idealBankNameList = new ArrayList<>();
        for (IdealBank bank : idealBankList) {
            idealBankNameList.add(bank.getName());
            if (bank.getName().toLowerCase().equals(getFavouriteBankName().toLowerCase())) {
                currentSelectedIdealBankIndex = idealBankNameList.size() - 1;
            }
        }

        // 3 is the iDEAL payment method
        if (getSelectedPaymentMethod() == 3) {
            initIdealBankPicker();
        }
    }

    public int getSelectedBank() {
        return currentSelectedIdealBankIndex;
    }

    // Does nothing until bank names exist; setBankNamesFromBankList calls it again when method 3
    // is selected, covering a bank list that arrives after the method was chosen.
    private void initIdealBankPicker() {
        if (idealBankNameList != null) {
            paymentMethodItemPicker.setOnClickListener(v -> {
                String cancelTextProvider = TextProvider.get("takeaway", "dialog", "cancel_dialog");
                String selectTextProvider = TextProvider.get("takeaway", "dialog", "select_dialog");
                TakeawayListPickerDialog dialog = TakeawayListPickerDialog.newInstance(
                        PAYMENT_METHOD_LIST_BANKS,
                        TextProvider.get("checkout2", "payment", "bank_selection"), idealBankNameList, cancelTextProvider, selectTextProvider,
                        currentSelectedIdealBankIndex);
                dialog.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
            });

            setCurrentSelectedIdealBank();

        }
    }

    // Shows the bank at currentSelectedIdealBankIndex and describes it as the bank button text,
    // the bank name and the bank hint.
    private void setCurrentSelectedIdealBank() {
        paymentMethodItemPicker.setText(idealBankNameList.get(currentSelectedIdealBankIndex));
        paymentMethodItemPicker.setContentDescription(
                TextProvider.get("accessibility", "checkout", "bank_button") + ", "
                        + idealBankNameList.get(currentSelectedIdealBankIndex) + ". "
                        + TextProvider.get("accessibility", "checkout", "bank_hint")
        );

    }

    // Read when a bank list arrives to preselect the favourite; saveFavouriteBank below writes it
    // each time a bank is picked in the dialog.
    private String getFavouriteBankName() {
        return (String) Prefs.Payment.getRecentlyUsedIDealBankName().get();
    }

    private void saveFavouriteBank(IdealBank newFavoriteBank) {
        Prefs.Payment.getRecentlyUsedIDealBankName().save(newFavoriteBank.getName());

    }

    // Switches the voucher area to its redeemed state: the input is disabled and hidden, the info
    // block is shown, loading stops and the button turns red. removeVoucherInfo reverses each of
    // these steps.
    public void setVoucherInfo(String discount, String description) {
        voucherDescription.setText(description);
        voucherName.setText(discount);
        voucherButton.setLoading(false);
        voucherInput.setEnabled(false);
        voucherInput.setVisibility(View.GONE);
        voucherInfo.setVisibility(View.VISIBLE);
        voucherButton.setTextColor(ContextCompat.getColor(voucherButton.getContext(), R.color.light_red));
        voucherButton.setText("accessibility", "checkout", "remove_voucher_button");
        voucherButton.setContentDescription("accessibility", "checkout", "remove_voucher_button");
    }

    // Clears and re-enables the input so a new code can be typed.
    public void removeVoucherInfo() {
        voucherInput.setText("");
        voucherInput.setEnabled(true);
        voucherDescription.setText("");
        voucherInput.setVisibility(View.VISIBLE);
        voucherInfo.setVisibility(View.GONE);
        voucherButton.setTextColor(ContextCompat.getColor(voucherButton.getContext(), R.color.deep_sky_blue));
        voucherButton.setText("checkout", "voucher", "check_voucher");
        voucherButton.setContentDescription("accessibility", "checkout", "redeem_button");
    }

    // Only stops the loading indicator; the typed code stays in the input so it can be checked
    // again.
    public void onVoucherError(RequestError error) {
        voucherButton.setLoading(false);
    }

    // Type 1 picks each method's remember-details text, types 2 and 20 its use-stored-details
    // text, for method ids 6, 18 and 36. Any other combination leaves the label as it was, and the
    // content description is rebuilt from the label afterwards.
    public void setRecurringPaymentSaverEnabled(int type, int paymentMethodId) {
        if (type == 1) {
            if (paymentMethodId == 6) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "creditcard_remember_details"));
            } else if (paymentMethodId == 18) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "paypal_remember_details"));
            } else if (paymentMethodId == 36) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "sodexo_remember_details"));
            }
        } else if (type == 2 || type == 20) {
            if (paymentMethodId == 6) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "creditcard_use_stored_details"));
            } else if (paymentMethodId == 18) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "paypal_use_stored_details"));
            } else if (paymentMethodId == 36) {
                recurringPaymentLabel.setText(TextProvider.get("checkout", "payment", "sodexo_use_stored_details"));
            }
        }
        setRecurringPaymentContentDescription(type, paymentMethodId);
    }

    // The guard covers calls that arrive while no view is bound; the container is hidden whenever
    // the user is logged in.
    public void updateSigninContainer() {
        if (signinContainer == null) {
            return;
        }
        signinContainer.setVisibility(userRepository.getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    // An unchecked switch gets an empty description. A checked one starts with the selected
    // wording, adds a store text for type 1, and ends with the label text, so the label must be
    // set before this runs; other method ids leave the description unchanged.
    private void setRecurringPaymentContentDescription(int type, int paymentMethodId) {
        if (!recurringPaymentSaver.isChecked()) {
            recurringPaymentSaver.setContentDescription("");
        } else if (paymentMethodId == 6) {
            if (type == 1) {
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + TextProvider.get("accessibility", "checkout", "store_creditcard") + ". "
                                + recurringPaymentLabel.getText());
            } else if (type == 2 || type == 20) {
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + recurringPaymentLabel.getText());
            }
        } else if (paymentMethodId == 18) {
            if (type == 1) {
                String storePaypal = TextProvider.get("accessibility", "checkout", "store_paypal");
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + storePaypal + ". "
                                + recurringPaymentLabel.getText());
            } else if (type == 2 || type == 20) {
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + recurringPaymentLabel.getText());
            }
        } else if (paymentMethodId == 36) {
            if (type == 1) {
                String storeSodexo = TextProvider.get("accessibility", "checkout", "store_sodexo");
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + storeSodexo + ". "
                                + recurringPaymentLabel.getText());
            } else if (type == 2 || type == 20) {
                recurringPaymentSaver.setContentDescription(
                        TextProvider.get("accessibility", "general", "selected") + ", "
                                + recurringPaymentLabel.getText());
            }
        }
    }

    // The pickup card only becomes clickable when Play services are available, accessibility is
    // off and the restaurant address has both coordinates; otherwise this adds no listener.
    private void initMapIntegration() {
        Address restaurantAddress = restaurant.getAddress();
        if (dataset.checkPlayServices() && !dataset.isAccessibilityEnabled() && restaurantAddress != null && restaurantAddress.getLatitude() != null && restaurantAddress.getLongitude() != null) {
            LatLng restaurantLatLng = new LatLng(restaurantAddress.getLatitude(), restaurantAddress.getLongitude());

            pickupAddressCardView.setOnClickListener(v -> {
                viewModel.trackHasExpandedPickupAddressCard();
                showPickupMap(restaurantLatLng);
            });
        }
    }

    // The delivery position is sent only when the selected location has both coordinates,
    // otherwise null. The address postcode is read directly, which is safe because this is only
    // reached through initMapIntegration after the address was checked to be non-null.
    private void showPickupMap(LatLng pickupPosition) {

        LatLng deliveryPosition = null;

        SelectedLocation selectedLocation = selectedLocationRepository.getSelectedLocation();
        if (selectedLocation != null && selectedLocation.getLatitude() != null && selectedLocation.getLongitude() != null) {
            deliveryPosition = new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude());
        }

        Intent intent = new Intent(activity, MapActivityImpl.class)
                .putExtra("arguments", new MapArguments(
                        getString(R.string.google_services_api_key),
                        TextProvider.get("checkout2", "pickup_info", "pickup_address"),
                        deliveryPosition,
                        pickupPosition,
                        true,
                        true,
                        MAP_ACTIVITY_PADDING,
                        restaurant.getName(),
                        restaurant.getFormattedAddress(false),
                        restaurant.getAddress().getPostcode()
                ));

        startActivityForResult(intent, 402);
    }

    // A null or empty list hides the allowance area. Otherwise the cards are rebuilt from scratch
    // so repeated calls do not duplicate them.
    public void showTakeawayPayAllowances(List<TakeawayPayAllowanceModelView> allowances) {
        if (allowances == null || allowances.isEmpty()) {
            setTakeawayPayContentVisibility(View.GONE);
            return;
        }

        takeawayPayAllowancesList.removeAllViews();
        for (TakeawayPayAllowanceModelView allowance : allowances) {
            takeawayPayAllowancesList.addView(createTakeawayPayCard(allowance));
        }

        setTakeawayPayContentVisibility(View.VISIBLE);
    }

    // Each tap flips both the card and its model's checked flag, then the activity recomputes
    // payment methods and the basket. The card starts in the model's checked state.
    private TakeawayPayCard createTakeawayPayCard(TakeawayPayAllowanceModelView tapAllowance) {
        TakeawayPayCard tapCard = new TakeawayPayCard(activity);
        tapCard.setAllowance(com.telvinor.android.ExtensionsKt.asCurrencyString(tapAllowance.getAmount(), viewModel.getCountry(), viewModel.getLanguage()));
        tapCard.setCompanyName(tapAllowance.getCompanyName());
        tapCard.setContentDescription();
        tapCard.setOnClickListener(v -> {
            boolean newState = !tapCard.isChecked();
            tapCard.setIsChecked(newState);
            tapAllowance.setChecked(newState);
            activity.setPaymentMethods();
            activity.updateBasket(true);
        });
        tapCard.setIsChecked(tapAllowance.isChecked());
        return tapCard;
    }

    // Takes a View visibility constant despite its parameter name; View.VISIBLE shows and
    // View.GONE hides the list, both labels and the number field.
    public void setTakeawayPayContentVisibility(int gone) {
        takeawayPayAllowancesList.setVisibility(gone);
        takeawayPayLabel.setVisibility(gone);
        takeawayPayNumber.setVisibility(gone);
        paymentMethodLabel.setVisibility(gone);
    }

    // Disabling a field that is enabled and non-empty moves its text into the tag and clears it;
    // enabling a disabled field restores a String tag. For example, "1234" is stashed on disable
    // and shown again on enable, and a second disable while already disabled does not overwrite
    // the stash.
    public void setTakeawayPayNumberEnabled(boolean enabled) {
        //Store previously-set value in the 'tag' field and set enabled to false
        if (!enabled && takeawayPayNumber.isEnabled() && takeawayPayNumber.getText().length() > 0) {
            takeawayPayNumber.setTag(takeawayPayNumber.getText());
            takeawayPayNumber.setText("");
        } else if (enabled && !takeawayPayNumber.isEnabled() && takeawayPayNumber.getTag() instanceof String) {
            takeawayPayNumber.setText((String) takeawayPayNumber.getTag());
        }

        this.takeawayPayNumber.setEnabled(enabled);
    }

    public String getTakeawayPayNumber() {
        return takeawayPayNumber.getText();
    }

    // Passing null clears every reference. skeletonView keeps its current value for a non-null
    // view because it is chosen later by the form mode observer.
    @SuppressWarnings({"PMD.ExcessiveMethodLength", "PMD.CyclomaticComplexity"})
    public void setViewReferences(View view) {
        toolbar = view == null ? null : view.findViewById(R.id.checkoutToolbar);
        deliveryAddressFragmentContainer = view == null ? null : view.findViewById(R.id.checkoutDeliveryAddressFragmentContainer);
        personalDetailsFragmentContainer = view == null ? null : view.findViewById(R.id.checkoutPersonalDetailsFragmentContainer);
        timePickerCard = view == null ? null : view.findViewById(R.id.checkoutTimePickerCard);
        checkoutTimeSelectDividerTop = view == null ? null : view.findViewById(R.id.checkoutCardViewDividerTop);
        checkoutTimeSelectDividerBottom = view == null ? null : view.findViewById(R.id.checkoutCardViewDividerBottom);
        checkoutCardViewContainer = view == null ? null : view.findViewById(R.id.checkoutCardViews);
        signinContainer = view == null ? null : view.findViewById(R.id.signInContainer);
        signinButton = view == null ? null : view.findViewById(R.id.signinButton);
        checkoutFormView = view == null ? null : view.findViewById(R.id.checkoutFullForm);
        scrollView = view == null ? null : view.findViewById(R.id.checkoutScrollView);
        basketButton = view == null ? null : view.findViewById(R.id.checkoutBasketButton);
        basketButtonQuantity = view == null ? null : view.findViewById(R.id.checkoutBasketQuantity);
        warningBanner = view == null ? null : view.findViewById(R.id.checkoutWarningBanner);
        paymentMethodItemPicker = view == null ? null : view.findViewById(R.id.paymentMethodItemPicker);
        voucherContainer = view == null ? null : view.findViewById(R.id.checkoutVoucherContainer);
        dineInFragmentContainer = view == null ? null : view.findViewById(R.id.checkoutDineInContainer);
        recurringPaymentSaver = view == null ? null : view.findViewById(R.id.recurringPaymentSwitch);
        recurringPaymentLabel = view == null ? null : view.findViewById(R.id.recurringPaymentLabel);
        recurringPaymentContainer = view == null ? null : view.findViewById(R.id.recurringPaymentContainer);
        recurringPaymentContainerSeparator = view == null ? null : view.findViewById(R.id.recurringPaymentContainerSeparator);
        paymentInfo = view == null ? null : view.findViewById(R.id.paymentExtraInfoBlock);
        paymentInfoLabel = view == null ? null : view.findViewById(R.id.paymentInfoLabel);
        paymentMethodMessage = view == null ? null : view.findViewById(R.id.paymentMethodMessage);
        pickupAddressCardView = view == null ? null : view.findViewById(R.id.checkoutPickupLocationCard);
        checkoutFormCardView = view == null ? null : view.findViewById(R.id.checkoutFormCardView);
        paymentContentContainer = view == null ? null : view.findViewById(R.id.paymentMethodsContainer);
        terms = view == null ? null : view.findViewById(R.id.checkoutTermsAndConditions);
        paymentMethodLabel = view == null ? null : view.findViewById(R.id.paymentMethodLabel);
        takeawayPayLabel = view == null ? null : view.findViewById(R.id.takeawayPayLabel);
        takeawayPayAllowancesList = view == null ? null : view.findViewById(R.id.takeawayAllowanceList);
        takeawayPayMessage = view == null ? null : view.findViewById(R.id.takeawayPayMessage);
        takeawayPayNumber = view == null ? null : view.findViewById(R.id.takeawayPayNumber);
        voucherName = view == null ? null : view.findViewById(R.id.checkoutVoucherName);
        voucherButton = view == null ? null : view.findViewById(R.id.checkoutVoucherButton);
        voucherDescription = view == null ? null : view.findViewById(R.id.checkoutVoucherDescription);
        voucherInput = view == null ? null : view.findViewById(R.id.checkoutVoucherInput);
        voucherInfo = view == null ? null : view.findViewById(R.id.checkoutVoucherRedeemedInfo);
        tabletPaymentLayout = view == null ? null : view.findViewById(com.bgmenu.android.R.id.paymentLogos);
        checkoutCardSkeletonSummarizedMode = view == null ? null : view.findViewById(R.id.checkoutSkeletonSummarizedMode);
        checkoutCardSkeletonFullFormMode = view == null ? null : view.findViewById(R.id.checkoutSkeletonFullFormMode);
        skeletonView = view == null ? null : skeletonView;
    }

    // Only the enabled flag changes, and only DISABLED turns it off, so BLOCKED still leaves the
    // button enabled. Does nothing while the button fragment is null.
    private void setCheckoutButtonState(CtaButtonFragment.ButtonState state) {
        if (checkoutButtonFragment != null) {
            checkoutButtonFragment.setEnabled(state != CtaButtonFragment.ButtonState.DISABLED);
        }
    }

    // Sets label, state and action together; without a button fragment the call is dropped.
    private void updateCheckoutButton(String label, CtaButtonFragment.ButtonState state, CtaButtonFragment.ButtonAction action) {
        if (checkoutButtonFragment != null) {
            checkoutButtonFragment.set(label, state, action);
        }
    }

    // PROCEED tracks the submission before preparing the order; EXIT returns to the restaurant
    // list, as used by the closed restaurant state.
    @Override
    public void onCtaButtonClicked(CtaButtonFragment.ButtonAction type) {
        switch (type) {
            case PROCEED:
                activity.trackSubmittedOrder();
                activity.prepareOrder();
                break;
            case EXIT:
                activity.goBackToRestaurantList();
                break;
            default:
                //Intentionally left empty
                break;
        }
    }

    // The order time goes to the view model; a bank choice updates the picker and is saved as the
    // favourite; a cash choice updates the index and picker text. Any other caller id goes to the
    // delivery address fragment when one exists.
    @Override
    public void onDialogListItemClicked(int itemIndex, int callerIdentification) {
        if (callerIdentification == DELIVERY_OR_PICKUP_TIME) {
            viewModel.setSelectedTimeIndex(itemIndex);

        } else if (callerIdentification == PAYMENT_METHOD_LIST_BANKS) {
            currentSelectedIdealBankIndex = itemIndex;
            setCurrentSelectedIdealBank();
            saveFavouriteBank(idealBankList.get(itemIndex));
        } else if (callerIdentification == PAYMENT_METHOD_LIST_CASH) {
            currentSelectedCashPaymentItemIndex = itemIndex;
            paymentMethodItemPicker.setText(cashPaymentItemList.get(itemIndex));
        } else if (deliveryAddressFragment != null) {
            deliveryAddressFragment.onDialogListItemClicked(itemIndex, callerIdentification);
        }
    }

    // Read from the activity intent each time; null when the extra is missing.
    private String getRestaurantId() {
        return activity.getIntent().getStringExtra("restaurant_id");
    }

    // Validates every address field, then scrolls to the address container's top within its
    // parent.
    public void onDeliveryAddressError() {
        deliveryAddressViewModel.validateAll(getRestaurantId());

        int top = scrollView.findViewById(R.id.checkoutDeliveryAddressFragmentContainer).getTop();
        scrollView.smoothScrollTo(0, top);
    }

    // Validates every personal detail field, then scrolls to that container's top.
    public void onPersonalDetailsError() {
        personalDetailsViewModel.validateAll();

        int top = scrollView.findViewById(R.id.checkoutPersonalDetailsFragmentContainer).getTop();
        scrollView.smoothScrollTo(0, top);
    }

    // The time card sits inside the card container, so both tops are added, then 16 dp padding is
    // subtracted to leave space above it. With a card top of 40, a container top of 300 and 48 px
    // of padding, the scroll target is 292.
    public void onOrderTimeError() {
        int top = scrollView.findViewById(R.id.checkoutTimePickerCard).getTop() + checkoutCardViewContainer.getTop() - getResources().getDimensionPixelSize(R.dimen.padding16dp);
        scrollView.smoothScrollTo(0, top);
    }

    // Ids accepted by the field accessors above; each must stay distinct, since the switch
    // statements map every id to exactly one view.
    @SuppressWarnings("PMD.FinalFieldCouldBeStatic")
    public final class Field {
        public static final int RECURRING_PAYMENT_SWITCH = 43;
        public static final int VOUCHER = 50;
        public static final int TAKEAWAYPAY_NUMBER = 80;
    }

}
