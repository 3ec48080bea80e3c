/*
 * Lets the user edit one basket product's note. The starting intent brings the product-and-choices
 * id, the product name shown above the field, and the current note. Saving returns RESULT_OK with
 * the id passed through unchanged and the trimmed note. Leaving by back sets no result, so the
 * caller receives a cancellation.
 */
package com.telvinor.android.activity.basket.note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.common.TextProvider

/**
 * Edits the note of one basket product. Saving returns the product id and the note (extras
 * result_product_id, result_remark) to the basket.
 */
class NoteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)
        val note = findViewById<EditText>(R.id.noteText)
        // A missing name extra leaves the label empty.
        findViewById<TextView>(R.id.noteProductName).text = intent.getStringExtra(EXTRA_PRODUCT_NAME)
        // The field is filled from the intent only on a first start; after recreation the EditText
        // keeps what the user had typed instead of being reset.
        if (savedInstanceState == null) note.setText(intent.getStringExtra(EXTRA_REMARK))
        note.hint = TextProvider.get("basket", "note", "placeholder")
        findViewById<Button>(R.id.noteSave).apply {
            text = TextProvider.get("basket", "note", "save")
            setOnClickListener {
                // The note is trimmed, so "  extra spicy " comes back as "extra spicy". A note
                // that is empty after trimming is returned as null, so clearing the field removes
                // the note.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("result_product_id", intent.getStringExtra(EXTRA_PRODUCT_ID))
                        .putExtra("result_remark", note.text.toString().trim().ifEmpty { null })
                )
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_PRODUCT_ID = "product_and_choices_id"
        private const val EXTRA_PRODUCT_NAME = "product_name"
        private const val EXTRA_REMARK = "remark"

        fun starterIntent(context: Context, productAndChoicesId: String, productName: String, remark: String?): Intent =
            Intent(context, NoteActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, productAndChoicesId)
                .putExtra(EXTRA_PRODUCT_NAME, productName)
                .putExtra(EXTRA_REMARK, remark)
    }
}
