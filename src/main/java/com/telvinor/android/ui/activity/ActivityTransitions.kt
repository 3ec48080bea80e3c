package com.telvinor.android.ui.activity

import android.app.Activity
import com.telvinor.android.ui.R

/*
 * The order flow's screen transitions, applied right after starting or finishing an activity.
 */

/** The new screen slides up over the old one, which dims to a scrim. */
fun Activity.transitionExitToScrimEnterSlideUp() =
    overridePendingTransition(R.anim.tcore_slide_in_up, R.anim.tcore_to_scrim)

/** The closing screen slides down and the one below comes back from the scrim. */
fun Activity.transitionExitSlideDownEnterFromScrim() =
    overridePendingTransition(R.anim.tcore_from_scrim, R.anim.tcore_slide_out_down)

/** Both screens move left: forward navigation. */
fun Activity.transitionExitSlideLeftEnterSlideLeft() =
    overridePendingTransition(R.anim.tcore_slide_in_from_right, R.anim.tcore_slide_out_to_left)

/** Both screens move right: back navigation. */
fun Activity.transitionExitSlideRightEnterSlideRight() =
    overridePendingTransition(R.anim.tcore_slide_in_from_left, R.anim.tcore_slide_out_to_right)
