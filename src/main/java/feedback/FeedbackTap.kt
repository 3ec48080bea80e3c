package feedback

/** The outcome kinds of [accessibility.clayAccessibilityNotification]: the same as [vn.FeedbackType]. */
typealias FeedbackTap = vn.FeedbackType
