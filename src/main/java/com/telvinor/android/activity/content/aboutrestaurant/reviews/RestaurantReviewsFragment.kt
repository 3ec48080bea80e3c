/*
 * Reads the rating and rating count from the host activity's intent extras and formats both with
 * the current language's ISO code. Nothing is observed, so the numbers stay fixed for the life of
 * the view.
 */
package com.telvinor.android.activity.content.aboutrestaurant.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.databinding.MenuCardOverallScoreBinding
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject

/** The restaurant's overall score and number of ratings, written in the user's language. */
class RestaurantReviewsFragment : Fragment() {

    @Inject
    lateinit var languageRepository: LanguageRepository

    private lateinit var binding: MenuCardOverallScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuCardOverallScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extras come from the activity's intent, not from fragment arguments, so the host
        // must be started with MenuCardActivity's rating extras.
        val intent = requireActivity().intent
        val language = languageRepository.getCurrentLanguage().iso
        // A missing extra gives 0f, shown as a zero score; likewise, a missing count below gives
        // 0.
        val rating = intent.getFloatExtra(MenuCardActivity.EXTRA_RATING, 0f)
        binding.rating.text = TextProvider.get("menu", "reviews", "overall_score")
        // Widened to Double because asRating is called on a Double here.
        binding.overallScore.text = rating.toDouble().asRating(language)
        binding.outOfReviews.text = intent.getIntExtra(MenuCardActivity.EXTRA_RATING_COUNT, 0).asRatingString(language)
    }
}
