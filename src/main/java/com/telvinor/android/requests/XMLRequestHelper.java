/*
 * Builds the positional form parameters for a web service's order, online-payment, payment-status,
 * order-import, password-reset, order-history, voucher-check and recurring-payment calls, and
 * turns them into a checksummed query string plus an HTTP connection. Each send method fills a
 * list of (value, escape flag) pairs in a fixed order and hands it, together with a matching XML
 * parser and an empty base URL, to sendRequestInThread from RequestHelper. prepareRequest prepends
 * an MD5 checksum of all values plus a device password, numbers every value as varN, and appends
 * version, app name and language fields. When the base URL is empty, it resolves the endpoint from
 * the configuration, the tablet flag and the current country. The constructor must finish,
 * including the injection, before any request is prepared, because configRepository is read while
 * the query and the address JSON are built.
 */
package com.telvinor.android.requests;

import android.content.Context;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.deprecateddata.Address;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.deprecateddata.EscapeChars;
import com.telvinor.android.deprecateddata.OrderPlacementAgeRestriction;
import com.telvinor.android.ext.ContextKt;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.extensions.StringKt;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.requests.parameters.CheckVoucherRequestParameter;
import com.telvinor.android.requests.parameters.HistoryDetailsRequestParameter;
import com.telvinor.android.requests.parameters.ImportOrderRequestParameter;
import com.telvinor.android.requests.parameters.OnlinePaymentStatusRequestParameter;
import com.telvinor.android.requests.parameters.OnlinePaymentUserRequestParameter;
import com.telvinor.android.requests.parameters.OrderRequestParameter;
import com.telvinor.android.requests.parameters.OrderWithOnlinePaymentRequestParameter;
import com.telvinor.android.requests.parameters.RecurringPaymentRequestParameter;
import com.telvinor.android.requests.parameters.ResetPasswordRequestParameter;
import com.telvinor.android.requests.parser.xml.XMLCheckVoucherRequestParser;
import com.telvinor.android.requests.parser.xml.XMLHistoryDetailsRequestParser;
import com.telvinor.android.requests.parser.xml.XMLImportOrderRequestParser;
import com.telvinor.android.requests.parser.xml.XMLOnlinePaymentStatusRequestParser;
import com.telvinor.android.requests.parser.xml.XMLOrderRequestParser;
import com.telvinor.android.requests.parser.xml.XMLOrderWithOnlinePaymentRequestParser;
import com.telvinor.android.requests.parser.xml.XMLRecurringPaymentRequestParser;
import com.telvinor.android.requests.parser.xml.XMLResetPasswordRequestParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

/**
 * The server reads these requests purely by position: the Nth pair in a list becomes varN+1 once
 * the checksum takes var0. Adding, removing or reordering a pair therefore shifts every later
 * index and changes the checksum input.
 */
public class XMLRequestHelper extends RequestHelper {

    /**
     * Supplies the base URL, the phone and tablet endpoints and credentials, the web service
     * version and the debug flag.
     */
    private final TakeawayConfiguration configuration;
    /**
     * Starts as the configured base URL and can be replaced by setCurrentURL. getURL later swaps
     * its "www" part for a country code unless debug is on.
     */
    private String baseUrl;
    private String systemVersion;
    /**
     * Fixed at construction. It selects both the endpoint and the checksum password, so the two
     * always match the same device type.
     */
    private boolean isTablet;
    private Context context;

    /**
     * Null until the inject call at the end of the constructor. prepareRequest reads the current
     * language and country from it, and getExtraAddressInfoFromJson reads the country.
     */
    @Inject
    protected ConfigRepository configRepository;

    public XMLRequestHelper(Context mContext, TakeawayConfiguration takeawayConfiguration) {
        isTablet = ContextKt.isTablet(mContext);
        context = mContext;
        configuration = takeawayConfiguration;
        baseUrl = configuration.getWebServiceBaseUrl();
        systemVersion = TakeawayApplication.getInstance().getSystemVersion();
        // Injection runs last, so nothing earlier in the constructor may use configRepository.
        TakeawayApplication.getOrderFlowComponent().inject(this);
    }

    /**
     * Builds the full service URL. In debug the base URL is used untouched. Otherwise every
     * occurrence of "www" is replaced with the lowercased country ISO code; for example, ISO code
     * "DE" gives a host starting with "de". The device endpoint is then appended.
     */
    private String getURL(Country country) {
        if (configuration.isDebug()) {
            return baseUrl + getDeviceEndpoint();
        } else if (country != null) {
            // Locale.ENGLISH keeps the lowercasing independent of the device locale, so
            // locale-specific case rules cannot alter the host name.
            return baseUrl.replace("www", country.getIsoCode().toLowerCase(Locale.ENGLISH)) + getDeviceEndpoint();
        } else {
            // With no current country, a default code from string resources takes the place of
            // "www".
            return baseUrl.replace("www", context.getString(R.string.defaultCountryLocal)) + getDeviceEndpoint();
        }
    }

    /**
     * Affects only later requests whose base URL argument is empty, because only getURL reads this
     * field.
     */
    public void setCurrentURL(String currentStageURL) {
        baseUrl = currentStageURL;
    }

    /**
     * Used only as the secret suffix of the checksum in prepareRequest, never sent as a value of
     * its own.
     */
    private String getPassword() {
        if (isTablet) {
            return configuration.getWebServiceCredentialTablet();
        }
        return configuration.getWebServiceCredentialPhone();
    }

    private String getDeviceEndpoint() {
        if (isTablet) {
            return configuration.getWebServiceTabletEndpoint();
        }
        return configuration.getWebServicePhoneEndpoint();
    }

    /**
     * A client id is sent only for guests. For a logged-in user it is blanked, and the account
     * email and credentials fill their own slots instead. Trace: guest with "abc" sends "abc";
     * guest with null or "" sends ""; logged in always sends "".
     */
    @Override
    public void sendOrderRequest(OrderRequestParameter orderRequestParameter, RequestEventHandler requestEventHandler) {
        XMLOrderRequestParser xmlOrderRequestParser = new XMLOrderRequestParser();
        String clientID = !orderRequestParameter.isLoggedIn() ? orderRequestParameter.getClientId() : "";
        if (clientID == null || clientID.length() == 0 || orderRequestParameter.isLoggedIn()) {
            clientID = ""; // when the user is logged in send the email instead.
        }
        sendRequestInThread("", "POST", getOrderParsedParams(orderRequestParameter,clientID), xmlOrderRequestParser, requestEventHandler);
    }

    /**
     * The second element of each pair is the string "True" or "False". prepareRequest URL-escapes
     * the value only for "True", so free-text fields are escaped while ids and flags go raw. The
     * first pair is the action name, reserveorder for the payment methods matched by
     * isVoucherOrTakeawayPay and placeorder otherwise.
     */
    private List<Pair<String, String>> getOrderParsedParams(OrderRequestParameter orderRequestParameter, String clientID) {
        List<Pair<String, String>> parsedParams = new ArrayList<>();

        if (isVoucherOrTakeawayPay(orderRequestParameter.getOrder())) {
            parsedParams.add(new Pair<>("reserveorder", "False"));
        } else {
            parsedParams.add(new Pair<>("placeorder", "False"));
        }
        // Empty placeholders keep the following fields at the positions the server expects.
        parsedParams.add(new Pair<>("", "False"));

        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getName(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getCompanyName(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getAddress().getStreet(), "True"));
        parsedParams.add(new Pair<>("", "False"));

        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getAddress().getPostcode(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getAddress().getCity(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getAddress().getPhoneNumber(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getEmail(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getDeliveryTime(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getPaymentPart(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getRemarks(), "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getNewsLetter(), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getRestaurantId(), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getFormattedOrder(), "True"));
        // Concatenating with "" turns the site code into text for the pair.
        parsedParams.add(new Pair<>(orderRequestParameter.getCountry().getSitecode() + "", "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getLanguage(), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(clientID, "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getPaymentMethod(), "False"));
        // Empty here; the online-payment list puts the bank id in this same slot.
        parsedParams.add(new Pair<>("", "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getFoodTrackerId(), "False"));
        // A null delivery area is sent as "", so the escaping path never receives null.
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getAddress().getDeliveryAreaId() != null ? orderRequestParameter.getOrder().getAddress().getDeliveryAreaId() : "", "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getPackageName() != null ? orderRequestParameter.getPackageName() : "", "False"));
        // Carries the JSON built by getExtraAddressInfoFromJson: age restrictions alone for pickup
        // or dine-in orders, or address extras for other modes.
        parsedParams.add(new Pair<>(getExtraAddressInfoFromJson(orderRequestParameter.getOrder().getAddress(), orderRequestParameter.getOrder().getProductAgeRestrictions(), orderRequestParameter.getOrderMode()), "True"));
        // Email and credentials are filled only for logged-in users. Guests are identified by the
        // client id slot instead.
        parsedParams.add(new Pair<>(orderRequestParameter.isLoggedIn() ? orderRequestParameter.getEmail() : "", "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.isLoggedIn() ? orderRequestParameter.getCredentials() : "", "True"));
        // Empty unless the user is logged in and the address has a stored id.
        parsedParams.add(new Pair<>(getOrderAddressId(orderRequestParameter.isLoggedIn(), orderRequestParameter.getOrder().getAddress()), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getDeliveryMethod(), "True"));
        // Fixed "0" in the slot where the online-payment request sends its recurring payment
        // value.
        parsedParams.add(new Pair<>("0", "True"));
        // The voucher code is only sent for the two payment methods matched by
        // isVoucherOrTakeawayPay. Otherwise the slot is an unescaped empty value.
        if (isVoucherOrTakeawayPay(orderRequestParameter.getOrder())) {
            parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getVoucherCode() != null ? orderRequestParameter.getOrder().getVoucherCode() : "", "True"));
        } else {
            parsedParams.add(new Pair<>("", "False"));
        }
        parsedParams.add(new Pair<>(orderRequestParameter.getLatitude(), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getLongitude(), "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getProductRemarks() != null ? orderRequestParameter.getOrder().getProductRemarks() : "", "True"));
        // Address accuracy travels as "1" or "0", not as a boolean word.
        parsedParams.add(new Pair<>(orderRequestParameter.isAddressAccurate() ? "1" : "0", "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getPlaceId() != null ? orderRequestParameter.getPlaceId() : "", "True"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getTakeawayPaySpecifications() != null ? orderRequestParameter.getOrder().getTakeawayPaySpecifications() : "", "True"));
        // Two empty slots precede the pay number. The online-payment list stops after the
        // specifications and sends none of these last three values.
        parsedParams.add(new Pair<>("", "False"));
        parsedParams.add(new Pair<>("", "False"));
        parsedParams.add(new Pair<>(orderRequestParameter.getOrder().getTakeawayPayNumber() != null ? orderRequestParameter.getOrder().getTakeawayPayNumber() : "", "True"));
        return parsedParams;
    }

    @Override
    public void sendOrderWithOnlinePaymentRequest(OrderWithOnlinePaymentRequestParameter orderWithOnlinePaymentRequestParameter, RequestEventHandler requestEventHandler) {
        XMLOrderWithOnlinePaymentRequestParser xmlOrderWithOnlinePaymentRequestParser = new XMLOrderWithOnlinePaymentRequestParser();
        final OnlinePaymentUserRequestParameter userParams = orderWithOnlinePaymentRequestParameter.getUserParams();
        String clientID = (userParams == null || !userParams.getLoggedIn()) && orderWithOnlinePaymentRequestParameter.getClientId() != null && !orderWithOnlinePaymentRequestParameter.getClientId().isEmpty() ?
                orderWithOnlinePaymentRequestParameter.getClientId() : "";

        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>("reserveorder", "False"));
        parsedParams.add(new Pair<>("", "False"));

        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getName(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getCompanyName(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getStreet(), "True"));
        parsedParams.add(new Pair<>("", "False"));

        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getPostcode(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getCity(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getPhoneNumber(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getEmail(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getDeliveryTime(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getPaymentPart(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getRemarks(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getNewsLetter(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getRestaurantId(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getFormattedOrder(), "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getCountry().getSitecode() + "", "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getLanguage(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(clientID, "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getPaymentMethod(), "False"));
        // The bank id goes in the slot the plain order request leaves empty.
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getBankId(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getFoodTrackerId(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getDeliveryAreaId() != null ? orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getDeliveryAreaId() : "", "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getPackageName() != null ? orderWithOnlinePaymentRequestParameter.getPackageName() : "", "False"));
        parsedParams.add(new Pair<>(getExtraAddressInfoFromJson(orderWithOnlinePaymentRequestParameter.getOrder().getAddress(), orderWithOnlinePaymentRequestParameter.getOrder().getProductAgeRestrictions(), orderWithOnlinePaymentRequestParameter.getOrderMode()), "True"));
        // The user name is sent only when user params exist, the name is non-null and the user is
        // logged in. All three checks live in isUserValidAndLoggedIn.
        parsedParams.add(new Pair<>(isUserValidAndLoggedIn(userParams) ? userParams.getUserName() : "", "True"));
        // Comes from getUserCredentials. It is the raw password when payment security is required,
        // the stored credentials otherwise, and "" for a missing or logged-out user. A null result
        // is mapped to "".
        String userCredentials = getUserCredentials(userParams, orderWithOnlinePaymentRequestParameter.isPaymentSecurityRequired());
        parsedParams.add(new Pair<>(userCredentials != null ? userCredentials : "", "True"));
        // The address id is sent whenever user params exist and the id is non-null, whatever the
        // login state. getOrderAddressId, used by the plain order request, also requires a login.
        parsedParams.add(new Pair<>(userParams != null && orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getId() != null
                ? orderWithOnlinePaymentRequestParameter.getOrder().getAddress().getId() : "", "False"));
        // Sent unescaped here; the plain order request marks the same field for escaping.
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getDeliveryMethod(), "False"));
        // The recurring payment value sits where the plain order request sends a fixed "0".
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getRecurringPaymentValue() + "", "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getVoucherCode() != null ? orderWithOnlinePaymentRequestParameter.getOrder().getVoucherCode() : "", "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getLatitude(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getLongitude(), "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getProductRemarks() != null ? orderWithOnlinePaymentRequestParameter.getOrder().getProductRemarks() : "", "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getIsAddressAccurate() ? "1" : "0", "False"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getPlaceId() != null ? orderWithOnlinePaymentRequestParameter.getPlaceId() : "", "True"));
        parsedParams.add(new Pair<>(orderWithOnlinePaymentRequestParameter.getOrder().getTakeawayPaySpecifications() != null ? orderWithOnlinePaymentRequestParameter.getOrder().getTakeawayPaySpecifications() : "", "True"));

        sendRequestInThread("", "POST", parsedParams, xmlOrderWithOnlinePaymentRequestParser, requestEventHandler);

    }

    @Override
    public void sendOnlinePaymentStatusRequest(OnlinePaymentStatusRequestParameter onlinePaymentStatusRequestParameter, RequestEventHandler requestEventHandler) {
        XMLOnlinePaymentStatusRequestParser xmlOnlinePaymentStatusRequestParser = new XMLOnlinePaymentStatusRequestParser();

        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getPaymentMethodString(), "False"));
        parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getUniquePaymentId(), "False"));

        // Google Pay sends its token and assurance details
        if (onlinePaymentStatusRequestParameter.getPaymentMethod().equals( String.valueOf(30)) && onlinePaymentStatusRequestParameter.getGooglePayData() != null) {
            parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getGooglePayData().getToken(), "True"));
            parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getGooglePayData().getAssuranceDetails().getCardHolderAuthenticated()
                    ? "1"
                    : "0", "False"));
            parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getGooglePayData().getAssuranceDetails().getAccountVerified()
                    ? "1"
                    : "0", "False"));
        } else if (onlinePaymentStatusRequestParameter.getPaymentMethod().equals(String.valueOf(18)) ) {
            parsedParams.add(new Pair<>(onlinePaymentStatusRequestParameter.getSaveReference(), "False"));
            // A missing user name or credential is sent as an empty unescaped value in its slot,
            // so the positions after it stay the same.
            boolean isEmailUsed = onlinePaymentStatusRequestParameter.getUserName() != null;
            boolean isCredentialsUsed = onlinePaymentStatusRequestParameter.getCredentials() != null;
            parsedParams.add(new Pair<>(isEmailUsed ? onlinePaymentStatusRequestParameter.getUserName() : "",
                    isEmailUsed ? "True" : "False"));
            parsedParams.add(new Pair<>(isCredentialsUsed ? onlinePaymentStatusRequestParameter.getCredentials() : "",
                    isCredentialsUsed ? "True" : "False"));
        }

        sendRequestInThread("", "POST", parsedParams, xmlOnlinePaymentStatusRequestParser, requestEventHandler);
    }

    @Override
    public void sendImportOrderRequest(ImportOrderRequestParameter importOrderRequestParameter, RequestEventHandler requestEventHandler) {
        XMLImportOrderRequestParser xmlImportOrderRequestParser = new XMLImportOrderRequestParser();
        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>("importoldorders", "False"));
        parsedParams.add(new Pair<>(importOrderRequestParameter.getUserName(), "True"));
        parsedParams.add(new Pair<>(importOrderRequestParameter.getCredentials(), "True"));
        parsedParams.add(new Pair<>(importOrderRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(importOrderRequestParameter.getClientId(), "False"));
        parsedParams.add(new Pair<>(importOrderRequestParameter.getCountry().getSitecode() + "", "False"));

        sendRequestInThread("", "POST", parsedParams, xmlImportOrderRequestParser, requestEventHandler);
    }

    @Override
    public void sendResetPasswordRequest(ResetPasswordRequestParameter resetPasswordRequestParameter, RequestEventHandler requestEventHandler) {
        XMLResetPasswordRequestParser xmlResetPasswordRequestParser = new XMLResetPasswordRequestParser();
        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>("resetpassword", "False"));
        parsedParams.add(new Pair<>(resetPasswordRequestParameter.getEmail(), "True"));
        parsedParams.add(new Pair<>(resetPasswordRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(resetPasswordRequestParameter.getLanguage(), "False"));
        parsedParams.add(new Pair<>(resetPasswordRequestParameter.getCountry().getSitecode() + "", "False"));

        sendRequestInThread("", "POST", parsedParams, xmlResetPasswordRequestParser, requestEventHandler);
    }

    @Override
    public void sendHistoryDetailsRequest(HistoryDetailsRequestParameter historyDetailsRequestParameter, RequestEventHandler requestEventHandler) {
        XMLHistoryDetailsRequestParser xmlHistoryDetailsRequestParser = new XMLHistoryDetailsRequestParser(historyDetailsRequestParameter.getOrder());
        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>("getorderdetails", "False"));
        // The same two slots carry the account name and credentials for a logged-in user. For a
        // guest they carry the email and the client id, and only the email is escaped.
        if (historyDetailsRequestParameter.getUserAccount() != null && historyDetailsRequestParameter.getUserAccount().isLoggedIn()) { // logged in user
            parsedParams.add(new Pair<>(historyDetailsRequestParameter.getUserAccount().getUsernameOrEmail(), "True"));
            parsedParams.add(new Pair<>(historyDetailsRequestParameter.getUserAccount().getCredentials(), "True"));
        } else { // guest user
            parsedParams.add(new Pair<>(historyDetailsRequestParameter.getEmail(), "True"));
            parsedParams.add(new Pair<>(historyDetailsRequestParameter.getClientId(), "False"));
        }
        parsedParams.add(new Pair<>(historyDetailsRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(historyDetailsRequestParameter.getOrder().getId(), "False"));
        parsedParams.add(new Pair<>(historyDetailsRequestParameter.getCountry().getSitecode() + "", "False"));
        // The last value tells the server which pair it got: "0" for a logged-in account, "1" for
        // a guest. It uses the same test as the branch above.
        parsedParams.add(new Pair<>(historyDetailsRequestParameter.getUserAccount() != null && historyDetailsRequestParameter.getUserAccount().isLoggedIn() ? "0" : "1", "False"));

        sendRequestInThread("", "POST", parsedParams, xmlHistoryDetailsRequestParser, requestEventHandler);
    }

    @Override
    public void sendCheckVoucherRequest(CheckVoucherRequestParameter checkVoucherRequestParameter, RequestEventHandler requestEventHandler) {
        XMLCheckVoucherRequestParser xmlCheckVoucherRequestParser = new XMLCheckVoucherRequestParser();
        List<Pair<String, String>> parsedParams = new ArrayList<>();
        String customerId = checkVoucherRequestParameter.getCustomerId();
        if (customerId == null || customerId.length() == 0) {
            customerId = ""; // if there is no customer id send an empty value
        }

        parsedParams.add(new Pair<>("checkvoucher", "False"));
        parsedParams.add(new Pair<>(checkVoucherRequestParameter.getVoucherCode(), "True"));
        parsedParams.add(new Pair<>(checkVoucherRequestParameter.getSiteCode(), "False"));
        parsedParams.add(new Pair<>(checkVoucherRequestParameter.getRestaurantId(), "False"));
        parsedParams.add(new Pair<>(checkVoucherRequestParameter.getEmailAddress(), "True"));
        parsedParams.add(new Pair<>(customerId, "True"));
        parsedParams.add(new Pair<>(checkVoucherRequestParameter.getProductIds(), "True"));

        sendRequestInThread("", "POST", parsedParams, xmlCheckVoucherRequestParser, requestEventHandler);
    }

    @Override
    public void sendRecurringPaymentRequest(RecurringPaymentRequestParameter recurringPaymentRequestParameter, RequestEventHandler requestEventHandler) {
        XMLRecurringPaymentRequestParser xmlRecurringPaymentRequestParser = new XMLRecurringPaymentRequestParser();
        String clientID = !recurringPaymentRequestParameter.isLoggedIn() ? recurringPaymentRequestParameter.getClientId() : "";
        if (clientID == null || clientID.length() == 0 || recurringPaymentRequestParameter.isLoggedIn()) {
            clientID = ""; // when the user is logged in send the email instead.
        }
        List<Pair<String, String>> parsedParams = new ArrayList<>();

        parsedParams.add(new Pair<>("recurringpayments", "False"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.getAction(), "False"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.getPaymentMethod() + "", "False"));
        parsedParams.add(new Pair<>(clientID, "True"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.isLoggedIn() ? recurringPaymentRequestParameter.getUserName() : "", "True"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.isLoggedIn() ? recurringPaymentRequestParameter.getCredentials() : "", "True"));
        // Login marker with the same meaning as in the history request: "0" for logged in, "1" for
        // a guest.
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.isLoggedIn() ? "0" : "1", "False"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.getCountry().getCountryInternalCode(), "False"));
        parsedParams.add(new Pair<>(recurringPaymentRequestParameter.getCountry().getSitecode() + "", "False"));

        sendRequestInThread("", "POST", parsedParams, xmlRecurringPaymentRequestParser, requestEventHandler);
    }

    @Override
    protected Pair<HttpURLConnection, String> prepareRequest(String baseurl, List<Pair<String, String>> params) {
        HttpURLConnection connection = null;
        String query = "";
        try {
            StringBuilder urlParameters = new StringBuilder();
            StringBuilder md5 = new StringBuilder();
            // Checksum input is every value concatenated in list order, with null counted as "",
            // followed by the device password. Example: values "x", null, "y" with password "p"
            // hash the text "xyp". The escape flags play no part, so the hash covers the unescaped
            // values.
            for (Pair<String, String> param : params) {
                md5.append(param.first == null ? "" : param.first);
            }
            md5.append(getPassword());
            // checksum of all values plus the device password, sent as var0
            Pair<String, String> syncParam = new Pair<>(StringKt.md5(md5.toString()), "False");
            params.add(0, syncParam);

            // Numbering starts at 0 after the insertion, so the checksum is var0 and the caller's
            // first value is var1. The query starts with "&", for example
            // "&var0=<hash>&var1=resetpassword&var2=...".
            int index = 0;
            for (Pair<String, String> param : params) {
                // parseBoolean accepts "True" in any case, so "True" selects escaping and "False"
                // or any other text sends the value raw.
                if (Boolean.parseBoolean(param.second)) {
                    urlParameters.append("&var")
                            .append(index)
                            .append("=")
                            .append(EscapeChars.forURL(param.first));
                } else {
                    urlParameters.append("&var")
                            .append(index)
                            .append("=")
                            .append(param.first == null ? "" : param.first);
                }
                index++;
            }

            // These fixed fields come after all numbered vars and are not part of the checksum.
            // The language comes from configRepository rather than from the request parameters.
            urlParameters.append("&version=")
                    .append(configuration.getWebServiceVersion())
                    .append("&systemversion=")
                    .append(systemVersion)
                    .append("&appname=")
                    .append(context.getString(R.string.full_name))
                    .append("&language=")
                    .append(configRepository.getCurrentLanguage().getIso());

            query = urlParameters.toString();

            URL url;
            // Every send method here passes "", so the URL normally comes from getURL with the
            // current country. A non-empty argument is used as the full URL, which bypasses both
            // baseUrl and the device endpoint.
            if (!baseurl.equals("")) {
                url = new URL(baseurl);
            } else {
                url = new URL(getURL(configRepository.getCountryLiveData().getValue()));
            }


            TakeawayLog.log(url.toString());
            // The branch tests the argument, not the resolved URL. With an empty argument the
            // HttpURLConnection cast is taken even for an https address, and either way the caller
            // receives an HttpURLConnection. Firebase Performance wraps the connection so its
            // traffic is recorded.
            if (baseurl.startsWith("https")) {
               connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
               connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            }


            // Only the header is set here. The query is returned next to the connection rather
            // than written to it, so sending the body is the caller's job.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        } catch (IOException e) {
            TakeawayLog.log(e.getMessage());
        }

        return new Pair<>(connection, query);
    }

    /**
     * A null order counts as neither method. Otherwise the payment method string is compared with
     * "13" and "34", and a null payment method on a non-null order is not checked first.
     */
    private boolean isVoucherOrTakeawayPay(final DeprecatedOrder order) {
        if (order == null) return false;
        return order.getPaymentMethod().equals(String.valueOf(13))
                || order.getPaymentMethod().equals(String.valueOf(34));
    }

    /**
     * Requests can contain extra info that isn't sent through the regular request fields.
     * It is packaged as a Json in one of the "VarX" fields.
     * We create the "extraAddressInfo" JSon.
     */
    private String getExtraAddressInfoFromJson(Address address, List<OrderPlacementAgeRestriction> ageRestrictions, OrderMode orderMode) {
        final String restrictionsJson = getRestrictionsJson(ageRestrictions);
        // Pickup and dine-in orders send only the restrictions, wrapped in braces, or "" when
        // there are none. For example, one restriction gives {"restrictions":[...]}. Other modes
        // let the address build its JSON from the current country's internal code and the
        // restrictions fragment, which may be null.
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) {
            return restrictionsJson != null ? String.format("{%s}", restrictionsJson) : "";
        }
        return address.getExtraAddressJSON(configRepository.getCountryLiveData().getValue().getCountryInternalCode(), restrictionsJson);
    }

    /**
     * Returns a bare "restrictions":[...] fragment without braces, so callers can wrap it or merge
     * it into a larger object. A null or empty list gives null, not an empty array.
     */
    private String getRestrictionsJson(List<OrderPlacementAgeRestriction> ageRestrictions) {
        if (ageRestrictions == null || ageRestrictions.isEmpty()) {
            return null;
        }
        return String.format("\"restrictions\":%s", new Gson().toJson(ageRestrictions));
    }

    /**
     * Returns the stored address id only for a logged-in user whose address has one, and "" in
     * every other case.
     */
    private String getOrderAddressId(boolean isLoggedIn, Address address) {
        if (isLoggedIn && address.getId() != null) {
            return address.getId();
        }
        return "";
    }

    /**
     * All three conditions must hold: user params present, a non-null user name and a logged-in
     * state. A missing name counts as not logged in.
     */
    private boolean isUserValidAndLoggedIn(OnlinePaymentUserRequestParameter userParams) {
        return userParams != null && userParams.getUserName() != null && userParams.getLoggedIn();
    }

    /**
     * Chooses the raw password when payment security is required, and the stored credentials
     * otherwise. It returns "" when isUserValidAndLoggedIn fails, so the caller only has to handle
     * a null credential value.
     */
    private String getUserCredentials(OnlinePaymentUserRequestParameter userParams, boolean isPaymentSecurityRequired) {
        return isUserValidAndLoggedIn(userParams)
                ? (isPaymentSecurityRequired ? userParams.getPassword() : userParams.getCredentials()) : "";
    }
}
