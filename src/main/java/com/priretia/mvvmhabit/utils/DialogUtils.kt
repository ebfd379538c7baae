/*
 * Turns a CommonDialog dismiss callback into a ResultListener result. Each call builds a new
 * CommonDialog for the activity and passes the title, content and both labels to refreshData. The
 * two methods differ only in how they map the Boolean from onDismiss.
 */
package com.priretia.mvvmhabit.utils

import android.app.Activity

import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.noticeManager.CommonDialog

class DialogUtils {
    companion object {
        /**
         * JvmStatic lets Java call this on DialogUtils directly, while the other method needs
         * DialogUtils.Companion.
         */
        @JvmStatic
        fun showSimpleHintDialog(
            activity: Activity,
            title: String? = null,
            content: String?,
            left: String? = null,
            right: String? = null,
            resultListener: ResultListener<Boolean>?
        ) {
            CommonDialog(activity).refreshData(
                title,
                content,
                left,
                right,
                object : CommonDialog.OnDialogDismiss {
                    override fun onDismiss(choose: Boolean) {
                        // Reports true only when onDismiss gives false. A true dismissal calls
                        // nothing.
                        if(!choose){
                            resultListener?.onSuccess(true)
                        }
                    }
                }
            )
        }
        fun showSimpleHintDialog1(
            activity: Activity,
            title: String? = null,
            content: String?,
            left: String? = null,
            right: String? = null,
            resultListener: ResultListener<Boolean>?
        ) {
            CommonDialog(activity).refreshData(
                title,
                content,
                left,
                right,
                object : CommonDialog.OnDialogDismiss {
                    override fun onDismiss(choose: Boolean) {
                            resultListener?.onSuccess(choose)
                    }
                }
            )
        }
    }
}
