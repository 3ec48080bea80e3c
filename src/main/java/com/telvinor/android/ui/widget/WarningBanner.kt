package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvinor.android.ui.databinding.WarningBannerBinding

/**
 * The banner a screen shows above its content to warn about its state: [show] puts a message up
 * in the colour of its type, [dismiss] takes it away.
 */
class WarningBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class BannerType(val backgroundColor: Int) {
        WARNING(0xFFFFE8B0.toInt())
    }

    private val binding by lazy { WarningBannerBinding.inflate(LayoutInflater.from(context), this, true) }

    fun show(text: String, type: BannerType) {
        binding.warningBannerText.text = text
        binding.root.setBackgroundColor(type.backgroundColor)
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }
}
