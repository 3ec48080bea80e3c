package com.privomex.singleactivity.ui

import androidx.activity.ComponentActivity

/** Base of the single activity: a plain ComponentActivity (it hosts Compose only and needs no injection). */
abstract class SingleActivityBase : ComponentActivity()
