package smileyrating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.restaurantinfo.R

/** A food inspection's smiley (the Danish hygiene rating): its image, date and the earlier ones. */
data class SmileyRatingState(
    val lastInspectionDate: String?,
    val imageUrl: String,
    val previousInspectionsIconsUrls: List<String>?,
    val onMoreInfo: () -> Unit,
)

/** The smiley rating section; its images are drawn by the image loader, the texts here. */
@Composable
fun SmileyRating(state: SmileyRatingState) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(R.string.label_food_hygiene_rating), style = MaterialTheme.typography.titleMedium)
        state.lastInspectionDate?.let { Text(stringResource(R.string.last_inspection_date, it)) }
        TextButton(onClick = state.onMoreInfo) { Text(stringResource(R.string.smiley_more_info)) }
    }
}
