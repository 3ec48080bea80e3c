/*
 * Hosts a WebView that shows a page under the configured environment's base URL and is driven by
 * the view model's LiveData events. onCreate sets up the app bar, the WebView and the retry
 * button, enables cookies, then observes two events: WebView parameters, which replace the cookies
 * and load or reload the page, and login-needed, which opens login; a successful login refetches
 * the parameters and any other result finishes the activity. JetPayWebViewClient switches between
 * the loading, content and error views and turns the back-press callback on or off.
 * GeolocationChromeClient stores each web geolocation prompt in geolocationRequest, which is
 * answered directly, after the permission dialog or after the app settings screen.
 */
package com.renvalio.jetpay.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.snackbar.Snackbar
import com.privomex.pie2.components.*
import appconfig.AppConfiguration
import databinding.JetPayBinding
import viewextensions.collapse as hide
import viewextensions.hide as invisible
import viewextensions.show
import feedback.showSnackbar
import javax.inject.Inject
import com.renvalio.utilities.livedata.SingleLiveEvent
import login.LoginLauncher
import login.LoginRegistry
import loginoptions.LoginOptions
import model.WebViewParameters
import navigation.NavigationItem
import pieicons.R as PieIconsR
import navigation.Navigator
import scaffold.FeesSheetScaffold
import webclient.BaseWebViewClient
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(JetPayBaseActivity::class)
class JetPayActivity : Hilt_JetPayActivity() {

    /**
     * Holds the latest pending web geolocation prompt; each new prompt replaces it, and clearing
     * it in onDestroy makes later permission or settings results answer nothing.
     */
    private var geolocationRequest: GeolocationRequest? = null
    private lateinit var binding: JetPayBinding
    private lateinit var webView: WebView
    private lateinit var cookieManager: CookieManager

    private val viewModel: JetPayViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var appConfiguration: AppConfiguration

    private val queryExtraPath: String
        get() = intent.data?.getQueryParameter("query_extra_path") ?: ""

    /**
     * Both launchers are created as property initializers because registerForActivityResult has to
     * be called before the activity reaches the started state.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLocationSettingsResult)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = JetPayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAppBar()
        // Must run before the cookie setup below, which passes the lateinit webView to
        // setAcceptThirdPartyCookies.
        setupWebView()
        setupRetryButton()

        // The initial state until the client's onPageStarted or onPageFinished changes it.
        showLoadingState()

        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        viewModel.onCreated(false)
        viewModel.jetPayWebViewParametersUiModelLiveData.observe(
            this,
            ::onWebViewParametersChanged,
        )

        // Registered once here, and the same launcher is handed to every login navigation that
        // onLoginNeeded triggers.
        val loginLauncher = LoginRegistry.register(LoginOptions(), this, ::onLoginResult)

        viewModel.loginNeededLiveData.observe(this) { loginNeededEvent ->
            onLoginNeeded(loginLauncher, loginNeededEvent)
        }

        setupWindowInsets()
    }

    override fun onDestroy() {
        geolocationRequest = null
        super.onDestroy()
    }

    private fun setupWindowInsets() {
        // Pads the container by the larger of the system-bar and keyboard insets on the left,
        // right and bottom, leaving the top untouched, and returns the insets unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime(),
            )
            view.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            insets
        }
    }

    /**
     * Checks if the location permission is granted
     * @return `true` if the location permission is granted
     */
    @Suppress("ktlint:max-line-length")
    private fun hasLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Handles the result of the permission requested from the [GeolocationChromeClient]
     *
     * @param permissions the map of permissions requested
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Either permission is enough; for example {FINE=false, COARSE=true} allows the pending
        // prompt.
        if (permissions.containsValue(true)) {
            geolocationRequest?.allow()
        } else if (
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // Neither denial branch answers the pending request; it stays open until a later allow
            // or the settings result.
            showLocationPermissionSnackbar()
        } else {
            showLocationPermissionRationale()
        }
    }

    /**
     * Handles the result of the OS permission settings
     *
     * @param result the result of the activity
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        // The result code is ignored, because the permission state is re-read directly after the
        // user returns from the settings screen.
        if (hasLocationPermission(this)) {
            geolocationRequest?.allow()
        } else {
            geolocationRequest?.deny()
        }
    }

    /**
     * Applies new WebView parameters: replaces the WebView cookies with the given ones, then
     * either reloads the page or loads the start URL.
     *
     * @param parametersEvent WebView parameters event
     */
    private fun onWebViewParametersChanged(parametersEvent: SingleLiveEvent<WebViewParameters>) {
        // A null from consume ends the call here, so an event that was already handled touches
        // neither the cookies nor the page.
        val parameters = parametersEvent.consume() ?: return

        with(cookieManager) {
            removeAllCookies(::onCookiesRemoved)
            // Each pair is set on the base URL with the secure attribute; for example ("session",
            // "abc") becomes "session=abc; secure".
            parameters.cookies.forEach { (key, value) ->
                setCookie(appConfiguration.environment().baseUrl(), "$key=$value; secure")
            }
        }
        // A reload keeps whatever page is currently shown, while the other branch goes back to the
        // start URL.
        if (parameters.reload) {
            webView.reload()
        } else {
            webView.loadUrl(startUrl())
        }
    }

    /**
     * Builds the start URL from the base URL and the extra path, keeping the base URL's scheme and host.
     */
    private fun startUrl(): String {
        val baseUrl = appConfiguration.environment().baseUrl()
        val url = baseUrl + queryExtraPath
        val base = Uri.parse(baseUrl)
        val target = Uri.parse(url)
        return if (target.scheme == base.scheme && target.encodedAuthority == base.encodedAuthority) url else baseUrl
    }

    /**
     * Callback after cookies are removed
     *
     * @param success `true` if cookies were successfully removed
     */
    private fun onCookiesRemoved(success: Boolean?) {
        // No-op
    }

    private fun onLoginResult(activityResult: ActivityResult) {
        // Only RESULT_OK refetches the parameters; a cancel or any other code closes the screen.
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> viewModel.fetchWebViewParameters(false)
            else -> finish()
        }
    }

    private fun onLoginNeeded(
        loginLauncher: LoginLauncher,
        loginNeededEvent: SingleLiveEvent<Boolean>,
    ) {
        // Only a true value navigates; false, or null from an event that was already consumed,
        // does nothing.
        if (loginNeededEvent.consume() == true) {
            navigator.navigateToLogin(this, loginLauncher)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        webView = binding.webView
        // Starts disabled, so a back press leaves the activity until the web client enables the
        // callback for deeper history.
        val backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                webView.goBack()
            }
        }
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
        // The client gets the callback so that onPageFinished can enable or disable it after every
        // navigation.
        webView.webViewClient = JetPayWebViewClient(backPressedCallback)
        webView.webChromeClient = GeolocationChromeClient()
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Exposes the view model to page scripts under the name AndroidWebInterface; only its
        // methods annotated with @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(viewModel, "AndroidWebInterface")
    }

    private fun setupAppBar() {
        val title = viewModel.jetPayTitleResourceId
        // The navigation item finishes the activity, and the single refresh action reloads the
        // current page, just like the retry button.
        binding.appBar.setContent {
            FeesSheetScaffold(isKeyboardVisible = true) {
                val goBackText = stringResource(R.string.jetpay_go_back)
                PieAppBar(
                    AppBarNavigation.Item(NavigationItem(title = goBackText, onClick = ::finish)),
                    AppBarTitle.Default.Text(stringResource(title)),
                    actions = AppBarActions(
                        listOf(
                            AppBarAction(
                                icon = IconSource.Resource(
                                    IconResources.fromDrawable(PieIconsR.drawable.ic_pie_functionality_refresh),
                                ),
                                contentDescription = stringResource(R.string.refresh_content_description),
                                onClick = { webView.reload() },
                            ),
                        ),
                        null,
                    ),
                )
            }
        }
    }

    private fun setupRetryButton() {
        binding.retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        webView.reload()
    }

    /** Opens the app's details settings, so that users can manually grant the permission */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package URI selects this app's own details screen, and launching it through
            // settingsLauncher makes the return go to onLocationSettingsResult.
            data = Uri.parse("package:$packageName")
        }
        settingsLauncher.launch(intent)
    }

    /**
     * Each of the three state methods shows exactly one of the WebView, the loading view and the
     * error group.
     */
    private fun showWebContent() {
        binding.webView.show()
        binding.loadingView.hide()
        binding.groupError.hide()
    }

    private fun showErrorState() {
        binding.webView.invisible()
        binding.loadingView.hide()
        binding.groupError.show()
    }

    private fun showLoadingState() {
        binding.webView.invisible()
        binding.loadingView.show()
        binding.groupError.hide()
    }

    /** Displays a location permission rationale explaining the user why the permission is needed */
    private fun showLocationPermissionRationale() {
        Snackbar.make(
            webView,
            R.string.snack_bar_location_permission_address_rationale,
            Snackbar.LENGTH_INDEFINITE,
        )
            .setAction(R.string.snack_bar_location_permission_action, ::onRationaleActionClick)
            .showSnackbar()
    }

    /**
     * Handles the action click on the rationale
     *
     * @param view the rationale view
     */
    private fun onRationaleActionClick(view: View) {
        // The pending request is answered on return from settings (onLocationSettingsResult).
        openAppSettings()
    }

    /** Displays a location permission Snackbar */
    private fun showLocationPermissionSnackbar() {
        Snackbar.make(
            binding.webView,
            R.string.snack_bar_location_permission_address_rationale,
            Snackbar.LENGTH_INDEFINITE,
        )
            .setAction(
                R.string.snack_bar_location_permission_action,
                ::onPermissionSnackbarAction,
            )
            .showSnackbar()
    }

    /**
     * When the user clicks the Snackbar's action button, we ask for OS permission from the user.
     *
     * @param view the Snackbar action view
     */
    private fun onPermissionSnackbarAction(view: View) {
        requestLocationPermissions()
    }

    /** Requests the OS permissions to access the geolocation */
    private fun requestLocationPermissions() {
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        )
    }

    @Suppress("UnsafeCallOnNullableType")
    inner class JetPayWebViewClient(
        private val backPressedCallback: OnBackPressedCallback,
    ) : BaseWebViewClient() {

        /**
         * Set by a load error and reset when a page starts, so onPageFinished, which also runs for
         * failed loads, does not replace the error state with web content.
         */
        private var pageLoadFailed = false

        override fun screenName(): String = JetPayActivity::class.java.simpleName

        override fun onLoadError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onLoadError(view, request, error)

            pageLoadFailed = true
            showErrorState()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // For example, a history index of 2 enables the callback, while 0 or 1 disables it so
            // that back closes the activity.
            if (!pageLoadFailed) showWebContent()
            // The WebView handles back presses only once it is past its second history entry
            view?.copyBackForwardList()?.currentIndex?.let { currentIndex ->
                backPressedCallback.isEnabled = currentIndex > 1
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoadFailed = false
            showLoadingState()
        }
    }

    /**
     * Handles the web application's geolocation.
     */
    private inner class GeolocationChromeClient : WebChromeClient() {

        /**
         * Requests necessary geolocation permissions when needed
         */
        private fun requestLocationPermissionIfNeeded() {
            // The branches are checked in order: the snackbar if the rationale should show for
            // both permissions, then a permission request if neither is held, and otherwise the
            // prompt is allowed at once because a permission is already granted.
            when {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@JetPayActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this@JetPayActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) ->
                    showLocationPermissionSnackbar()
                !hasLocationPermission(this@JetPayActivity) -> requestLocationPermissions()
                else -> geolocationRequest?.allow()
            }
        }

        /**
         * Handles the JavaScript API call to fetch geolocation. The method is triggered at the
         * moment of calling fetching geolocation. We determine whether OS permissions have been
         * granted and return the async result to the JS API.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?,
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            // Replaces any earlier request without answering it, so only the newest prompt
            // receives an answer.
            geolocationRequest = GeolocationRequest(origin, callback)
            requestLocationPermissionIfNeeded()
        }
    }

    /**
     * Pairs the origin with WebView's callback so it can be answered later from the permission or
     * settings results.
     */
    private class GeolocationRequest(
        private val origin: String?,
        private val callback: GeolocationPermissions.Callback?,
    ) {

        fun allow() {
            // The third argument, retain, is false, so WebView does not remember the decision and
            // asks again on the next prompt from that origin.
            callback?.invoke(origin, true, false)
        }

        fun deny() {
            callback?.invoke(origin, false, false)
        }
    }

    companion object
}
