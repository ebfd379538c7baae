/*
 * Shows a modal agreement dialog whose body text joins a lead-in string and four document titles,
 * and makes each title a tappable link that opens a web page chosen by locale. refreshData stores
 * the button labels and callback, initView inflates the layout and caches its views, and
 * refreshDataView fills in the labels, visibility, styled text and click handlers before it calls
 * show(). The buttons report back only through the OnDialogDismiss callback, with true for the
 * left button and false for the right. isReadAgree lets the caller read the checkbox state
 * afterwards.
 */
package com.priretia.mvvmhabit.view

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.utils.getLocale
import me.goldze.mvvmhabit.utils.CommonUtils
import java.util.Locale

/**
 *用户协议
 */
class UserAgreementDialog(private val mContext: Activity) :
    Dialog(mContext, R.style.MyDialog) {
    /**
     * Set by refreshData and used by dismiss(Boolean) to pass on which button was tapped; while it
     * is null, button taps have no effect.
     */
    private var onDialogDismiss: OnDialogDismiss? = null
    private val TAG = "NoticeCommonDialog"

    private var leftButtonText: String? = null
    private var leftTv: TextView? = null
    private var rightButtonText: String? = null
    private var rightTv: TextView? = null
    private var operationLl: ConstraintLayout? = null
    private var readAndAgreeTv: TextView? = null
    private var cbReadAgree: CheckBox? = null
    /**
     * This is the entry point and must run before isReadAgree means anything, because the views
     * are created here. Each call inflates the layout again, replaces the cached views and
     * listeners, and shows the dialog.
     */
    fun refreshData(
        leftButtonText: String?,
        rightButtonText: String?,
        onDialogDismiss: OnDialogDismiss
    ) {
        this.onDialogDismiss = onDialogDismiss
        this.leftButtonText = leftButtonText
        this.rightButtonText = rightButtonText

        // This must run before refreshDataView, which writes into the views cached here; without
        // it, every safe call below would be skipped and the dialog would show empty.
        initView()

        // 点击外部是否消失
        setCancelable(false)

        refreshDataView()
    }


    private fun initView() {
        // The view is inflated with no parent, so the width is set on the inner rl view below.
        val view = View.inflate(mContext, R.layout.dialog_user_agreement, null)

        setContentView(view)

        leftTv = view.findViewById(R.id.left_tv)
        rightTv = view.findViewById(R.id.right_tv)
        operationLl = view.findViewById(R.id.operation_ll)
        readAndAgreeTv = view.findViewById(R.id.tv_read_agree)
        cbReadAgree = view.findViewById(R.id.cb_read_agree)

        //设置dialog的宽为屏幕的60%
        val layoutParams = view.findViewById<View>(R.id.rl).layoutParams
        // The inner container takes 60% of the screen width, so a 1080 px screen gives 648. The
        // layout must give rl layout params, or the !! throws.
        layoutParams!!.width = (CommonUtils.getScreenWidth(mContext) * 0.6).toInt()
        //设置dialog出现和消失的动画
        window!!.setWindowAnimations(R.style.dialog_animation)
    }

    private fun refreshDataView() {
        // A null or empty label keeps whatever text the layout defines.
        if (!leftButtonText.isNullOrEmpty()) {
            leftTv?.let {
                it.text = leftButtonText
            }
        }
        if (!rightButtonText.isNullOrEmpty()) {
            rightTv?.let {
                it.text = rightButtonText
            }
        }

        // The first branch checks only for null, while the later ones check for empty. For
        // example, ("Cancel", "") shows both buttons, ("Cancel", null) hides the right button, and
        // ("", null) hides the whole button row.
        if (leftButtonText != null && rightButtonText != null) {
            leftTv?.let {
                it.visibility = View.VISIBLE
            }
            rightTv?.let {
                it.visibility = View.VISIBLE
            }
        } else if (!TextUtils.isEmpty(leftButtonText)) {
            rightTv?.let {
                it.visibility = View.GONE
            }
        } else if (!TextUtils.isEmpty(rightButtonText)) {
            leftTv?.let {
                it.visibility = View.GONE
            }
        } else {
            operationLl?.let {
                it.visibility = View.GONE
            }
        }

        //用户协议 隐私政策
        var string1 = mContext.getString(R.string.click_read)
        var string2 = mContext.getString(R.string.user_agreement_)
        var string3 = mContext.getString(R.string.privacy_agreement_)
        var string4 = mContext.getString(R.string.list_of_third_party_information_sharing)
        var string5 = mContext.getString(R.string.child_information_protection_rules)

        // The five strings are joined with no separators, so each link's range is found by adding
        // up the lengths of the strings before it.
        var spannable = SpannableStringBuilder()
        spannable.append(string1)
        spannable.append(string2)
        spannable.append(string3)
        spannable.append(string4)
        spannable.append(string5)

        // The locale is checked when the link is tapped, not when it is built, so a locale change
        // after the dialog is shown changes which page opens. The same pattern repeats for the
        // other three links.
        var clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (getLocale() == Locale.SIMPLIFIED_CHINESE) {
                    openUrl(
                        widget.context,
                        "https://app.example/manage/protocol/WebUserProto_cn.html"
                    )

                } else {
                    openUrl(
                        widget.context,
                        NPC.USER_AGREEMENT_EN
                    )

                }
            }
        }

        var clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (getLocale() == Locale.SIMPLIFIED_CHINESE) {
                    openUrl(
                        widget.context,
                        "https://app.example/manage/protocol/WebPrivacyPolicy_cn.html"
                    )

                } else {
                    openUrl(
                        widget.context,
                        NPC.PRIVACY_POLICY_EN
                    )

                }
            }
        }

        var clickableSpan3 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                if (getLocale() == Locale.SIMPLIFIED_CHINESE) {
                    openUrl(
                        widget.context,
                        "https://app.example/manage/protocol/WebPermission_cn.html"
                    )

                } else {
                    openUrl(
                        widget.context,
                        NPC.THIRD_PARTY_EN
                    )

                }

            }
        }

        var clickableSpan4 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (getLocale() == Locale.SIMPLIFIED_CHINESE) {
                    openUrl(
                        widget.context,
                        "https://app.example/manage/protocol/WebChildren_cn.html"
                    )

                } else {
                    openUrl(
                        widget.context,
                        NPC.PROTECTION_CHILDREN_EN
                    )

                }


            }
        }

        // With lengths 4, 6, 4, 8 and 5, the four clickable ranges are [4,10), [10,14), [14,22)
        // and [22,27); the lead-in [0,4) stays plain text.
        spannable.setSpan(
            clickableSpan1,
            string1.length,
            string1.length + string2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            clickableSpan2,
            string1.length + string2.length,
            string1.length + string2.length + string3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            clickableSpan3,
            string1.length + string2.length + string3.length,
            string1.length + string2.length + string3.length + string4.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            clickableSpan4,
            string1.length + string2.length + string3.length + string4.length,
            string1.length + string2.length + string3.length + string4.length + string5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Only the lead-in gets an explicit black color here; the four link ranges are colored by
        // the spans that follow.
        spannable.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
            0,
            string1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // This UnderlineSpan subclass paints its range in the _2E7CF0 color and turns the
        // underline off, so the range matches the clickable span above. The next three blocks do
        // the same for the other links.
        clickableSpan1?.let {
            spannable.setSpan(
                object : UnderlineSpan(){
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = mContext.resources.getColor(R.color._2E7CF0)
                        ds.isUnderlineText = false
                    }
                }, string1.length, string1.length + string2.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        clickableSpan2?.let {
            spannable.setSpan(
                object : UnderlineSpan(){
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = mContext.resources.getColor(R.color._2E7CF0)
                        ds.isUnderlineText = false
                    }
                }, string1.length + string2.length, string1.length + string2.length + string3.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        clickableSpan3?.let {
            spannable.setSpan(
                object : UnderlineSpan(){
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = mContext.resources.getColor(R.color._2E7CF0)
                        ds.isUnderlineText = false
                    }
                }, string1.length + string2.length + string3.length,string1.length + string2.length + string3.length + string4.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        clickableSpan4?.let {
            spannable.setSpan(
                object : UnderlineSpan(){
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = mContext.resources.getColor(R.color._2E7CF0)
                        ds.isUnderlineText = false
                    }
                }, string1.length + string2.length + string3.length +string4.length,string1.length + string2.length + string3.length + string4.length +string5.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The text must have LinkMovementMethod set, or the ClickableSpan onClick handlers never
        // receive taps.
        readAndAgreeTv?.text = spannable
        readAndAgreeTv?.movementMethod = LinkMovementMethod.getInstance()

        // The left button sends true and the right button sends false; closing the dialog is left
        // to the caller through the callback.
        leftTv?.let {
            it.setOnClickListener {
                dismiss(true)
            }
        }

        rightTv?.let {
            it.setOnClickListener {
                dismiss(false)
            }
        }

        // show() comes last so the dialog appears with its labels, links and listeners already in
        // place.
        show()
    }

    /**
     * Browser.EXTRA_APPLICATION_ID tags the intent with this app's package name. If no activity
     * can handle the URL, a warning is logged instead of the exception propagating.
     */
    private fun openUrl(context: Context, url: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    /**
     * This overloads Dialog.dismiss() through its Boolean parameter and only forwards the flag to
     * the callback.
     */
    fun dismiss(needRequestHttp: Boolean) {
        if (onDialogDismiss != null) {
            (onDialogDismiss as OnDialogDismiss).onDismiss(needRequestHttp)
        }
    }

    /**
     * Returns false before refreshData has inflated the checkbox.
     */
    fun isReadAgree():Boolean{
        return cbReadAgree!=null && cbReadAgree!!.isChecked
    }

   /**
    * Implemented by the caller, which receives true from the left button and false from the right.
    */
   interface OnDialogDismiss {
        /**
         * 通知调用者关闭
         */
        fun onDismiss(needRequestHttp: Boolean)
    }
}
