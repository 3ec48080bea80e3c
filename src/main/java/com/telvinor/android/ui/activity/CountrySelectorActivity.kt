package com.telvinor.android.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvinor.android.ui.activity.ListPickerActivity.Companion.fill
import com.telvinor.android.ui.data.model.Country

/**
 * The country picker: the app's countries return their index like [ListPickerActivity]; a
 * country the app does not serve opens the brand's site for it instead.
 */
class CountrySelectorActivity : ListPickerActivity() {

    @Suppress("DEPRECATION")
    private val countries: List<Country>
        get() = intent.getParcelableArrayListExtra<Country>(EXTRA_COUNTRIES).orEmpty()

    override fun onPicked(index: Int) {
        val url = countries.getOrNull(index)?.url
        if (url == null) {
            super.onPicked(index)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object {
        private const val EXTRA_COUNTRIES = "countries"

        fun starterIntent(context: Context, title: String, countries: ArrayList<Country>, icons: Array<Int>, currentIndex: Int): Intent =
            Intent(context, CountrySelectorActivity::class.java)
                .fill(title, countries.map { it.name }.toTypedArray(), icons, currentIndex)
                .putParcelableArrayListExtra(EXTRA_COUNTRIES, countries)
    }
}
