package com.priretia.mvvmhabit.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.priretia.mvvmhabit.R

/**
 * Asked after the user agreement is refused: close the app (left button) or go on to read it
 * again (right button). Like UserAgreementDialog it only reports the choice; the caller closes it.
 */
class ContinuedUseDialog(private val mContext: Activity) : Dialog(mContext, R.style.MyDialog) {

    fun refreshData(leftButtonText: String?, rightButtonText: String?, onDialogDismiss: OnDialogDismiss) {
        val view = View.inflate(mContext, R.layout.dialog_continued_use, null)
        setContentView(view)
        setCancelable(false)
        window!!.setWindowAnimations(R.style.dialog_animation)
        val leftTv = view.findViewById<TextView>(R.id.left_tv)
        val rightTv = view.findViewById<TextView>(R.id.right_tv)
        if (!leftButtonText.isNullOrEmpty()) leftTv.text = leftButtonText
        if (!rightButtonText.isNullOrEmpty()) rightTv.text = rightButtonText
        leftTv.setOnClickListener { onDialogDismiss.onDismiss(true) }
        rightTv.setOnClickListener { onDialogDismiss.onDismiss(false) }
        show()
    }

    interface OnDialogDismiss {
        /** close: true to close the app, false to read the agreement again. */
        fun onDismiss(close: Boolean)
    }
}
