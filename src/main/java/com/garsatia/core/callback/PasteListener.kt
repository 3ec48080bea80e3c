package com.garsatia.core.callback

import android.text.Editable
import android.text.TextWatcher
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.util.LogUtils

/**
 * TextWatcher that allows for a listen to paste events
 * on an EditText or TextView.
 *
 * @param pageTitle The page current page title
 * @param pasteEvent Allows for a callback after a paste event has occurred
 */
class PasteListener(
    val pageTitle: String? = null,
    private val pasteEvent: OnPaste? = null
) : TextWatcher {

    internal object Measure {
        const val MINIMUM_PASTE_LENGTH = 2
    }

    interface OnPaste {
        fun pasted()
    }

    private lateinit var previous: CharSequence
    private var isPasted = false

    //  checks start of a longer string of text to see if a subsequence exists in it with
    //  at the specifies start and end points or with at the 0 start within text
    private fun checkAll(previous: CharSequence, next: CharSequence): Boolean {
        val compareLength = next.length - previous.length
        return if (compareLength >= 0) {
            // Growing by two or more characters in one change counts as a paste, e.g. "ab" to
            // "abcd".
            if (compareLength >= Measure.MINIMUM_PASTE_LENGTH) {
                true
            } else {
                countChanges(next, previous)
            }
        } else {
            // A shrink is checked further only when the new text is neither a prefix nor a suffix
            // of the old one.
            !previous.startsWith(next) &&
                !previous.endsWith(next) &&
                countChanges(previous, next)
        }
    }

    //  Works out the number of character actually changed between two strings.
    //  Paste events will add a block of new characters to your string.
    private fun countChanges(sequence: CharSequence, sequence1: CharSequence): Boolean {
        var index1 = 0
        var index2 = 0
        var diff = 0

        // count the characters of the longer text that are not matched in order by the shorter one
        while (index1 < sequence.length) {
            // Walks the longer text once, counting characters the shorter text does not match in
            // order. For example, "ab" to "xy" leaves both unmatched, giving diff 2.
            val char = sequence[index1++]
            if (index2 < sequence1.length && char == sequence1[index2]) {
                index2++
            } else {
                diff += 1
            }
        }
        val subsequenceIndex = sequence.commonPrefixWith(sequence1).length
        val pasted = sequence.length - sequence1.length == diff &&
            subsequenceIndex <= sequence1.length &&
            sequence.subSequence(0, subsequenceIndex) == sequence1.subSequence(0, subsequenceIndex) &&
            sequence.subSequence(subsequenceIndex + diff, sequence.length) == sequence1.subSequence(subsequenceIndex, sequence1.length)

        // True only when more than one character differs and the change does not have the
        // single-block shape checked above.
        return !pasted && diff > 1
    }

    override fun afterTextChanged(s: Editable) {
        // left blank
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Taken before the edit so onTextChanged can compare old against new text; onTextChanged
        // reading it first would throw.
        previous = s.subSequence(0, s.length)
        LogUtils.log("Before Text Changed: $s\ncursor: $start before: $count after: $after")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        LogUtils.log("After Text Changed: $s\ncursor: $start before: $before after: $count")
        val next = previous
        isPasted = checkAll(next, s)
        if (isPasted) {
            GarsatiaSDK.getSharedInstance(object : GarsatiaSuccessCallback<GarsatiaSDK> {
                override fun success(result: GarsatiaSDK?) {
                    result?.trackPaste(pageTitle, s.toString())
                }
            })
            // Runs immediately, without waiting for the SDK instance callback.
            pasteEvent?.pasted()
        }
    }
}
