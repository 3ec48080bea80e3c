package com.renvalio.authorization.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the account flow's activities. */
abstract class BaseActivity : AppCompatActivity()
