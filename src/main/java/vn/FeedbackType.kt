package vn

/** The kind of outcome a [no0.Feedback] tells the user of. */
enum class FeedbackType {
    Success,
    Error,
}
