package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/** The reviews list's item animator: rows fade in as pages arrive, without change animations. */
class ReviewsItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
