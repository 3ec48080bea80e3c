/*
 * Binds the web_view layout, a LinearLayout holding a Compose app bar, an error group with a retry
 * button, a progress bar and a WebView. Both inflate variants end in bind, which looks each child
 * up by id in a fixed order and builds the binding only when all five exist. Otherwise it throws
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import webbrowser.R;

/** Holds the views of R.layout.web_view. */
public final class WebViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView appBar;

  @NonNull
  public final LinearLayout groupError;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull ComposeView appBar,
      @NonNull LinearLayout groupError, @NonNull ProgressBar loadingView,
      @NonNull Button retryButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.groupError = groupError;
    this.loadingView = loadingView;
    this.retryButton = retryButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make inflate return the parent
    // instead of the layout root, and bind needs the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id = R.id.app_bar;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor call.
    missingId: {
      ComposeView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.group_error;
      LinearLayout groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) break missingId;
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) break missingId;
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) break missingId;
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) break missingId;
      return new WebViewBinding((LinearLayout) rootView, appBar, groupError, loadingView, retryButton, webView);
    }
    // getResourceName gives the full resource name, package, type and entry, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
