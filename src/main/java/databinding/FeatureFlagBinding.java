/*
 * Binds the feature flag layout. inflate builds the view tree without a parent and hands it to
 * bind. bind finds the filter spinner and filter text among the root's descendants and builds the
 * binding. A missing view fails at once with a NullPointerException, and a root that is not a
 * LinearLayout fails with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvalio.configuration.flags.feature.R;

/**
 * Holds the views of R.layout.feature_flag, the debug feature flags screen.
 */
public final class FeatureFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner featureFilterSpinner;

  @NonNull
  public final EditText featureFilterText;

  private FeatureFlagBinding(@NonNull LinearLayout rootView, @NonNull Spinner featureFilterSpinner,
      @NonNull EditText featureFilterText) {
    this.rootView = rootView;
    this.featureFilterSpinner = featureFilterSpinner;
    this.featureFilterText = featureFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; whoever adds it to a
    // container must set them.
    return bind(inflater.inflate(R.layout.feature_flag, null, false));
  }

  @NonNull
  public static FeatureFlagBinding bind(@NonNull View rootView) {
    Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.feature_filter_spinner);
    EditText text = ViewBindings.findChildViewById(rootView, R.id.feature_filter_text);
    // Both views are checked before construction, so a binding is never built with only some of
    // its views.
    if (spinner == null || text == null) {
      throw new NullPointerException("Missing required view in feature_flag");
    }
    return new FeatureFlagBinding((LinearLayout) rootView, spinner, text);
  }
}
