package com.privomex.stampcards

import androidx.activity.ComponentActivity

/** Base of the stamp cards screen: a plain Compose host. */
abstract class BaseStampCardsActivity : ComponentActivity()
