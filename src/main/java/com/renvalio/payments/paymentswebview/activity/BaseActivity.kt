package com.renvalio.payments.paymentswebview.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the online payment screens. */
abstract class BaseActivity : AppCompatActivity()
