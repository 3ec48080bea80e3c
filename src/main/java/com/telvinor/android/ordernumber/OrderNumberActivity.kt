package com.telvinor.android.ordernumber

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * A dine-in order's number in full screen, to show at the counter; the number comes in the
 * extra order_number.
 */
abstract class OrderNumberActivity : AppCompatActivity() {

    abstract var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 64f
            text = intent.getStringExtra(EXTRA_ORDER_NUMBER)
            setOnClickListener { finish() }
        })
    }

    companion object {
        const val EXTRA_ORDER_NUMBER = "order_number"
    }
}
