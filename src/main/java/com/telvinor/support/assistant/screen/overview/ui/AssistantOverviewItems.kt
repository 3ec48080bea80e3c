/*
 * Two text composables for the top of the overview's success state, both spruce in the takeaway
 * sans font: the header title, bold at 20sp, and the subtitle at 14sp.
 */
package com.telvinor.support.assistant.screen.overview.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvinor.android.ui.compose.font.takeawaySans
import com.telvinor.support.R
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel.Success

@Composable
internal fun HeaderItem(model: Success) {
    // 8dp above and below the title.
    Text(
        text = model.headerTitle,
        modifier = Modifier.padding(vertical = 8.dp),
        style = TextStyle(color = colorResource(id = R.color.spruce), fontWeight = FontWeight.Bold, fontFamily = takeawaySans, fontSize = 20.sp),
    )
}

@Composable
internal fun SubtitleItem(model: Success) {
    // Only bottom padding here, so the subtitle sits directly under the header's 8dp bottom
    // padding.
    Text(
        text = model.subtitle,
        modifier = Modifier.padding(bottom = 8.dp),
        style = TextStyle(color = colorResource(id = R.color.spruce), fontFamily = takeawaySans, fontSize = 14.sp),
    )
}
