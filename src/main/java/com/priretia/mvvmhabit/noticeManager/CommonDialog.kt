/*
 * Shows a non-cancelable notice dialog with a title, HTML content and up to two buttons.
 * refreshData stores the texts and the listener and inflates a fresh layout. refreshDataView then
 * fills the views, decides which buttons are visible and shows the dialog. Either button dismisses
 * it and reports to OnDialogDismiss, with true for left and false for right.
 */
package com.priretia.mvvmhabit.noticeManager

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.priretia.mvvmhabit.R

/**
 *设置提示Dialog
 *
 */
class CommonDialog(private var mContext: Activity) : Dialog(mContext, R.style.MyDialog) {
    private val TAG = "NoticeCommonDialog"
    private var onDialogDismiss: OnDialogDismiss? = null

    private var title: String? = null
    private var content: String? = null
    private var leftButtonText: String? = null
    private var rightButtonText: String? = null

    private var titleTv: TextView? = null
    private var contentTv: TextView? = null
    private var leftTv: TextView? = null
    private var rightTv: TextView? = null
    private var operationLl: LinearLayout? = null

    fun refreshData(
        title: String?, content: String?, leftButtonText: String?, rightButtonText: String?,
        onDialogDismiss: OnDialogDismiss
    ) {
        this.onDialogDismiss = onDialogDismiss
        this.title = title
        this.content = content
        this.leftButtonText = leftButtonText
        this.rightButtonText = rightButtonText
        // A new layout is inflated on every call, so visibility changes from an earlier refresh do
        // not carry over.
        initView()
        this.setCancelable(false)
        refreshDataView()
    }

    private fun initView() {
        val view: View = View.inflate(mContext, R.layout.dialog_notice, null)
        setContentView(view)
        titleTv = view.findViewById(R.id.title_tv)
        contentTv = view.findViewById(R.id.content_tv)
        leftTv = view.findViewById(R.id.left_tv)
        rightTv = view.findViewById(R.id.right_tv)
        operationLl = view.findViewById(R.id.operation_ll)
        val window: Window? = this.window
        window!!.setWindowAnimations(R.style.dialog_animation) //设置窗口弹出动画
    }

    private fun refreshDataView() {
        titleTv?.text = title
        // Null content becomes an empty string before HTML parsing, which leaves the content view
        // blank.
        contentTv?.text = Html.fromHtml(content ?: "")

        //判断左右按钮显示什么文字
        if (leftButtonText != null && leftButtonText!!.length != 0) {
            // Null or empty text keeps the label that the layout already has.
            leftTv?.text = leftButtonText
        }
        if (rightButtonText != null && rightButtonText!!.length != 0) {
            rightTv?.text = rightButtonText
        }

        //判断左右按钮是否显示
        if (leftButtonText == null || rightButtonText == null) {
            //只需显示一条按钮
            if (!TextUtils.isEmpty(leftButtonText)) {
                // This branch runs only when at least one text is null. For example, left "OK"
                // with right null hides the right button, and both null hides the whole button
                // row. An empty but non-null text paired with a non-null one goes to the else
                // branch, which shows both buttons.
                rightTv?.visibility = View.GONE
            } else if (!TextUtils.isEmpty(rightButtonText)) {
                leftTv?.visibility = View.GONE
            } else {
                operationLl?.visibility = View.GONE
            }
        } else {
            //需要显示两条按钮
            leftTv?.visibility = View.VISIBLE
            rightTv?.visibility = View.VISIBLE
        }
        leftTv?.setOnClickListener { dismiss(true) }
        rightTv?.setOnClickListener { dismiss(false) }
        show()
    }

    /**
     * Closes the dialog first, then notifies the listener, which stays null until refreshData sets
     * it.
     */
    fun dismiss(needRequestHttp: Boolean) {
        dismiss()
        if(onDialogDismiss != null){
            onDialogDismiss!!.onDismiss(needRequestHttp)
        }
    }

    //回调接口对象
    interface OnDialogDismiss {
        fun onDismiss(needRequestHttp: Boolean)
    }
}
