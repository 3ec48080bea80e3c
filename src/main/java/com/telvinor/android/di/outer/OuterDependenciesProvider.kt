package com.telvinor.android.di.outer

import android.content.Context

import com.telvinor.android.TakeawayApplication

/**
 * The order-flow graph is the one provider of the outer dependencies: every feature graph reads
 * the same repositories the order flow uses.
 */
@Suppress("UNUSED_PARAMETER")
fun outerDependencies(context: Context): OuterDependencies = TakeawayApplication.getInstance().appComponent

@JvmName("outerDependenciesOf")
fun Context.outerDependencies(): OuterDependencies = outerDependencies(this)
