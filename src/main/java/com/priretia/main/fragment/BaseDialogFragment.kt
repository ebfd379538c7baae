/*
 * Base class for centred dialogs built with AlertDialog.Builder. onCreateDialog inflates
 * layoutResId, passes the view to initView and wraps it in an AlertDialog with a transparent
 * window background. When no activity is attached, it falls back to the default dialog. Unless
 * isNeedCancelOnOutSize is set, touching outside the dialog or pressing back does not cancel it.
 * onStart sets the width to the screen width minus a 44f margin on each side, and
 * showAllowingStateLoss adds the fragment through a hand-built transaction.
 */
package com.priretia.main.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.priretia.main.widget.depthmap.ResourceUtil
import com.priretia.mvvmhabit.R
import me.goldze.mvvmhabit.utils.DisplayUtils

abstract class BaseDialogFragment : DialogFragment() {
    abstract val layoutResId: Int

    /**
     * 初始化view
     *
     * @param view view
     */
    abstract fun initView(view: View?)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var builder: AlertDialog.Builder? = null
        if (activity != null) {
            builder = AlertDialog.Builder(activity!!)
            val view: View = View.inflate(context, layoutResId, null)
            initView(view)
            builder.setView(view)
        }
        val dialog: AlertDialog? = builder?.create()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        // This flag is read only when the dialog is created, so isNeedCancelOnOutSize must be set
        // before the dialog is shown.
        if (!isNeedCancelOnOutSize) {
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * 是否点击外部，取消弹窗
     */
    var isNeedCancelOnOutSize: Boolean = false
    //刷新尺寸
    override fun onStart() {
        super.onStart()

        val lp = dialog?.window?.attributes
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        if(lp !=null) {
            // The width replaces MATCH_PARENT, and the height stays WRAP_CONTENT. Example: a 1080
            // px screen where dp2px(44f) returns 132 gives 1080 - 264 = 816 px.
            lp.width =
                DisplayUtils.getScreenWidth(context) - ResourceUtil.dp2px(context, 44f) * 2
            dialog?.window?.attributes = lp
        }

    }


    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        //反射
        try {
            // Sets DialogFragment's dismissed and shown flags by reflection, because the
            // transaction below bypasses show(). A missing or inaccessible field is only logged.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Commits even after the host's state has been saved, where commit() would throw.
        ft.commitAllowingStateLoss()
    }
}
