package com.renvalio.jetpay.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the wallet account page: a plain AppCompat host for its view layout. */
abstract class JetPayBaseActivity : AppCompatActivity()
