package com.telvinor.android.core

/** The base of the view-model contracts (e.g. the restaurant list's); it asks nothing of its own. */
interface IRxViewModel
