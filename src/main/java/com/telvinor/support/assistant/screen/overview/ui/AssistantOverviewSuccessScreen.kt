/*
 * Renders the success state of the assistant overview as one white, padded scrolling list. The
 * list starts with a header and a subtitle taken from the model, followed by one tappable row for
 * each entry in model.items. Each row places the entry's title at the top start and a right arrow
 * at the end, using ConstraintLayout to center the arrow vertically on the title. Tapping anywhere
 * in a row calls that entry's onClick. A preview composes the screen with sample data.
 */
package com.telvinor.support.assistant.screen.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telvinor.android.ui.compose.font.takeawaySans
import com.telvinor.support.R
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel.Success

@Composable
fun AssistantOverviewSuccessScreen(model: Success) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // The header and subtitle are their own lazy items, so they scroll away with the rows
        // instead of staying pinned above them.
        item { HeaderItem(model) }
        item { SubtitleItem(model) }
        // No key is given, so rows are identified by their position in model.items.
        items(model.items) { item ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { item.onClick() })
                    .padding(horizontal = 0.dp, vertical = 12.dp),
            ) {
                val (titleRef, iconRef) = createRefs()
                Text(
                    text = item.title,
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .padding(horizontal = 0.dp, vertical = 4.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.spruce),
                        fontStyle = null,
                        fontWeight = FontWeight.W400,
                        fontFamily = takeawaySans,
                        fontSize = 14.sp,
                    ),
                )
                // The icon has no content description, so accessibility services skip it and the
                // row is announced by its title text.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(1.dp)
                        .constrainAs(iconRef) {
                            // Linking both top and bottom to the title's edges centers the icon on
                            // the title box, and that box includes the title's 4dp vertical
                            // padding.
                            top.linkTo(titleRef.top)
                            bottom.linkTo(titleRef.bottom)
                            end.linkTo(parent.end)
                        },
                    tint = colorResource(id = R.color.spruce),
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The empty lambdas make the sample rows do nothing when tapped in the preview.
    AssistantOverviewSuccessScreen(
        Success(
            headerTitle = "Hello Dev! How can we help?",
            subtitle = "Other Devs are working on your MR",
            items = listOf(
                Success.Item("Where is my MR?") {},
                Success.Item("Can I change my code after merging my MR?") {},
                Success.Item("My MR is merged, but there's a problem") {},
                Success.Item("It's something else") {},
            ),
        ),
    )
}
