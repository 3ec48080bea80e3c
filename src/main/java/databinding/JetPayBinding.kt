package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import com.renvalio.app.R

/** View binding of the wallet account page; its views are those of the web page layout (web_view). */
class JetPayBinding private constructor(val root: View) {
    val appBar: ComposeView = root.findViewById(R.id.app_bar)
    val container: View = root.findViewById(R.id.web_view_container)
    val groupError: View = root.findViewById(R.id.group_error)
    val loadingView: View = root.findViewById(R.id.loading_view)
    val retryButton: View = root.findViewById(R.id.retry_button)
    val webView: WebView = root.findViewById(R.id.web_view)

    companion object {
        fun inflate(inflater: LayoutInflater) = JetPayBinding(inflater.inflate(R.layout.web_view, null, false))
    }
}
