package com.renvalio.reviews.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the reviews screens. */
abstract class ReviewsBaseActivity : AppCompatActivity()
