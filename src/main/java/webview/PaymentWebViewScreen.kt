package webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import appconfig.CountryCode
import com.renvalio.payments.paymentswebview.viewmodel.InitiateOnlinePaymentWebViewModel
import resources.R

/**
 * The payment provider's page in a WebView. Each URL the page goes to is read by [viewModel]: a
 * redirect back to the app (its `status` and `orderId` query parameters) ends the payment and is
 * not loaded. The app's version and country go to the page as request headers.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebViewScreen(
    viewModel: InitiateOnlinePaymentWebViewModel,
    initiateOnlinePaymentUrl: String,
    checkoutAppVersionName: String,
    countryCode: CountryCode,
    onBackPressed: () -> Unit,
    onPageFinished: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.checkout_payment_cancel_dialog_button_cancel)) }
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = PaymentWebViewClient(viewModel, onPageFinished)
                    loadUrl(initiateOnlinePaymentUrl, mapOf("App-Version" to checkoutAppVersionName, "Country" to countryCode.name))
                }
            },
        )
    }
}

/** Hands each URL the payment page goes to to [viewModel]; see [PaymentWebViewScreen]. */
class PaymentWebViewClient(
    private val viewModel: InitiateOnlinePaymentWebViewModel,
    private val onPageFinished: () -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handle(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(url)

    override fun onPageFinished(view: WebView?, url: String?) = onPageFinished()

    private fun handle(url: String): Boolean {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) {
            viewModel.handleOpaqueUri(url)
            return true
        }
        return viewModel.handleUrlLoading(url, uri.scheme, uri.authority, uri.path, uri.getQueryParameter("status"), uri.getQueryParameter("orderId"))
    }
}

/** The cancel dialog's picture: a plain shape in the theme's primary colour. */
@Composable
fun cancelPaymentDialogImage(): Painter = ColorPainter(MaterialTheme.colorScheme.primary)
