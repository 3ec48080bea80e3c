/*
 * Shows a screen of feature-flag preferences with a two-entry spinner and a search box. Picking a
 * spinner entry maps its position to a FeatureFlags.Filter and swaps in a new FeatureFlagFragment
 * under the tag "FeatureFlagFragment". Each text change looks that fragment up by the same tag and
 * asks it to filter its list. The root view is padded by the system-bar and keyboard insets so the
 * screen can draw edge to edge.
 */
package com.renvalio.configuration.flags.feature

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FeatureFlagBinding

@AndroidEntryPoint(FragmentActivity::class)
class FeatureFlagActivity : Hilt_FeatureFlagActivity() {

    private lateinit var binding: FeatureFlagBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before setContentView so the window is set up for edge-to-edge drawing before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = FeatureFlagBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root view so its content stays clear of the system bars and the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf(intent.getSerializableExtra("countryCode").toString(), getString(R.string.spinner_label_default)),
        )
        binding.featureFilterSpinner.adapter = adapter
        binding.featureFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showFilteredFragment(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.featureFilterText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // as? gives null when no fragment with this tag is shown, and the edit is then
                // ignored.
                val fragment = supportFragmentManager.findFragmentByTag("FeatureFlagFragment") as? FeatureFlagFragment
                fragment?.filterPreferences(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun showFilteredFragment(position: Int) {
        val filter = when (position) {
            0 -> FeatureFlags.Filter.PER_COUNTRY
            1 -> FeatureFlags.Filter.DEFAULT
            else -> throw IllegalArgumentException("Too many dropdown options")
        }

        // replace drops the old fragment, so the new one starts with its full list, and the
        // current search text is applied again only on the next edit. The tag must match the
        // lookup in afterTextChanged.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_layout, FeatureFlagFragment.newInstance(filter), "FeatureFlagFragment")
            .commit()
    }

    companion object
}
