package com.renvalio.feedback

import usabilla.UsabillaDirector

/** The feedback screens' way to the feedback SDK: the same class as [UsabillaDirector]. */
typealias FeedbackManager = UsabillaDirector
