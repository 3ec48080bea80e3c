/*
 * Builds a preference screen of feature flags from an XML layout. It fills the flags category with
 * preferences made by the injected FeatureFlags for the filter held in its arguments, and rebuilds
 * that category when the activity passes a search string. Use newInstance so the filter argument
 * exists, since both populating and filtering read it through requireArguments.
 */
package com.renvalio.configuration.flags.feature

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(PreferenceFragmentCompat::class)
class FeatureFlagFragment : Hilt_FeatureFlagFragment() {

    @Inject
    lateinit var flagPreferenceFactory: FeatureFlags

    companion object {
        fun newInstance(filter: FeatureFlags.Filter) = FeatureFlagFragment().apply {
            val bundle = Bundle().apply {
                putSerializable("fragment_argument", filter)
            }
            arguments = bundle
        }
    }

    private fun populatePreferences(preferenceCategory: PreferenceCategory) {
        val filter = requireArguments().getSerializable("fragment_argument") as FeatureFlags.Filter
        flagPreferenceFactory.createPreferences(
            requireActivity(),
            filter,
        ).forEach { preferenceCategory.addPreference(it) }
    }

    /**
     * Matches the raw title, the title without underscores, or the title with underscores turned
     * into spaces. For example, "DARK_MODE" matches "darkmode" and "dark mode". An empty search
     * matches every title.
     */
    private fun matchesSearch(text: String, searchText: String): Boolean =
        text.contains(searchText, ignoreCase = true) ||
            text.replace("_", "").contains(searchText, ignoreCase = true) ||
            text.replace("_", " ").contains(searchText, ignoreCase = true)

    fun filterPreferences(searchText: String) {
        val category = findPreference<PreferenceCategory>(getString(R.string.flags_category_key))!!
        // Preferences are made anew from the factory on each call rather than hidden, so every
        // search starts from an empty category.
        category.removeAll()

        val filter = requireArguments().getSerializable("fragment_argument") as FeatureFlags.Filter
        flagPreferenceFactory.createPreferences(requireActivity(), filter, false)
            .filter { matchesSearch(it.title.toString(), searchText) }
            .forEach { category.addPreference(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferenceCategory: PreferenceCategory? = findPreference(getString(R.string.flags_category_key))
        populatePreferences(preferenceCategory!!)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_feature_flag_preferences)
        // Preferences on this screen read and write this named shared-preferences file instead of
        // the default one.
        preferenceManager.sharedPreferencesName = getString(R.string.debug_feature_flags_file_name)
    }
}
