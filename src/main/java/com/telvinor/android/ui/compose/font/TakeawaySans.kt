package com.telvinor.android.ui.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.telvinor.support.R

/** The app's typeface for Compose text, from its font resources. */
val takeawaySans = FontFamily(
    Font(R.font.takeaway_sans_regular, FontWeight.Normal),
    Font(R.font.takeaway_sans_bold, FontWeight.Bold)
)
