/*
 * Builds a bottom-sheet dialog from a layout the subclass supplies. onCreateDialog inflates
 * layoutResId into rootView, passes it to initView and then resetView, and sets it as the dialog
 * content. It then takes the BottomSheetBehavior of the view's parent container, opens the sheet
 * expanded and hideable, and makes that container transparent. The dialog and behavior are kept in
 * fields so that isShowing and close can query and hide the sheet later.
 */
package com.priretia.main.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.priretia.mvvmhabit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹窗基类
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Taken from rootView's parent inside onCreateDialog; while it is still null, close(true) does
     * nothing.
     */
    private var mBehavior: BottomSheetBehavior<View>? = null
    internal var dialog: Dialog? = null
    lateinit var rootView: View
    open fun resetView() {
    }

    /**
     * 传入view的布局
     *
     * @return 传入view布局id
     */
    abstract val layoutResId: Int

    /**
     * 初始化view
     *
     * @param view view
     */
    abstract fun initView(view: View)
    override fun onDestroy() {
        super.onDestroy()
        (rootView.parent as ViewGroup) .removeView(rootView)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogAnim //修改动画
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogAnim //修改动画

        // No parent is given, so the view gets its parent only when setContentView wraps it in the
        // sheet container.
        rootView = View.inflate(context, layoutResId, null)

        initView(rootView)
        resetView()
        dialog?.setContentView(rootView)

        //获取view的behavior
        mBehavior = BottomSheetBehavior.from(rootView!!.parent as View)
        mBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        mBehavior?.setHideable(true)

        // 设置背景透明
        (rootView!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Posted so it runs after layout, once height is measured; read at once, height would
        // still be 0. Example: a sheet 600 px tall gets a peek height of 600.
        rootView?.post { // 每次还原至最大高度
            mBehavior?.setPeekHeight(rootView.height)
        }

        return dialog ?: super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    /**
     * 弹窗是否显示
     */
    fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing
    }

    /**
     * 关闭弹窗
     *
     * @param isAnimation 是否需要使用动画
     */
    fun close(isAnimation: Boolean) {
        // With animation the sheet is moved to STATE_HIDDEN, which the earlier setHideable(true)
        // permits; without animation the dialog is dismissed immediately.
        if (isAnimation) {
            if (mBehavior != null) {
                mBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        } else {
            dismiss()
        }
    }
}
