/*
 * Provides a Kirk whose field-filling lambda does nothing, flagged as running under a unit test.
 */
package com.renvalio.di.modules

import android.content.Context
import com.renvalio.kirk.Kirk

internal class FakeKirk(context: Context) : Kirk(context, {}, runningUnitTest = true)
