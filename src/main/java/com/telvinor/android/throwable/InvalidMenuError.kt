package com.telvinor.android.throwable

/** The restaurant's menu cannot be had (the web service knows no valid menu for it). */
class InvalidMenuError : IllegalStateException("Invalid menu")
