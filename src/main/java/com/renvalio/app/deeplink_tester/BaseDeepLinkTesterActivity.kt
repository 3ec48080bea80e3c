package com.renvalio.app.deeplink_tester

import androidx.appcompat.app.AppCompatActivity

/** The debug deep-link tester's base: a plain view-based activity. */
abstract class BaseDeepLinkTesterActivity : AppCompatActivity()
