// Stand-in for the Usabilla feedback SDK's loaded form (com.usabilla.sdk:ubform): a plain form with one
// comment field that hands its answer, with the form's custom variables, to Usabilla.submitted.
package com.usabilla.sdk.ubform.sdk.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.usabilla.sdk.ubform.Usabilla

/** A loaded form: [fragment] shows it; sending or closing it calls [onClosed]. */
class FormClient(val formId: String, private val variables: Map<String, Any>, private val onClosed: () -> Unit) {
    val fragment: Fragment = FormFragment().also { it.client = this }

    internal fun send(comment: String) {
        Usabilla.submitted += Usabilla.Entry(formId, comment, variables)
        onClosed()
    }

    class FormFragment : Fragment() {
        internal lateinit var client: FormClient

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            val comment = EditText(context).apply { hint = "Your feedback" }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(48, 48, 48, 48)
                addView(TextView(context).apply { text = "How was your experience?" })
                addView(comment)
                addView(Button(context).apply {
                    text = "Send"
                    setOnClickListener { client.send(comment.text.toString()) }
                })
            }
        }
    }
}
