package com.renvalio.menu.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the menu screen (its Hilt base is generated on top of it). */
abstract class BaseMenuActivity : AppCompatActivity()
