/*
 * Attaches a new TextWatcher on each call and never removes it. One overload reports during each
 * change whether the text is non-empty. The other passes the final Editable after each change.
 */
package com.priretia.mvvmhabit.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun textChanged(editText: EditText, action: (Boolean, CharSequence?) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // True only for non-null text of at least one character.
            action(if (s != null && s.isNotEmpty()) true else false, s)
        }

    })
}

fun textChanged(editText: EditText, action: (Editable?) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs after the edit is applied, so s holds the new text.
            action(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    })
}
