/*
 * View binding for the app-offline layout. inflate creates the root LinearLayout without a parent,
 * and the constructor looks up each child view by id once, so every property is set as soon as the
 * binding exists.
 */
package rt

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import appsupport.R

/** Holds the views of R.layout.activity_app_offline. */
class ActivityAppOfflineBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val statusBarSpacer: View = rootView.findViewById(R.id.status_bar_spacer)
    val contentContainer: LinearLayout = rootView.findViewById(R.id.content_container)
    val logo: ImageView = rootView.findViewById(R.id.logo)
    val image: ImageView = rootView.findViewById(R.id.image)
    val title: TextView = rootView.findViewById(R.id.title)
    val message: TextView = rootView.findViewById(R.id.message)
    val facebookButton: Button = rootView.findViewById(R.id.facebook_button)
    val twitterButton: Button = rootView.findViewById(R.id.twitter_button)
    val switchCountryButton: Button = rootView.findViewById(R.id.switch_country_button)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root is inflated without being attached to any parent; the cast throws if the
         * layout's root is not a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityAppOfflineBinding(inflater.inflate(R.layout.activity_app_offline, null, false) as LinearLayout)
    }
}
