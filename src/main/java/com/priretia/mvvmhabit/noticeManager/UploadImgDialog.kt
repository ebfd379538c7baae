/*
 * Bottom sheet offering camera, album or cancel. Camera reports 1 and album reports 2 to the
 * listener given to setListener, and every option then dismisses the sheet.
 */
package com.priretia.mvvmhabit.noticeManager

import android.view.View
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.game.role.BaseBottomSheetFragment

/**
 * <p>描述：选择拍照或相册的弹窗</p>
 * <p>
 */
class UploadImgDialog : BaseBottomSheetFragment() {
    private var uploadListener: ViewUploadImgClickListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_upload_img
    }

    override fun initView(view: View?) {
        if (view == null) return
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_camera_pop_camera -> uploadListener?.clickViewValue(1)
                R.id.tv_camera_pop_album -> uploadListener?.clickViewValue(2)
                // Cancel sends nothing to the listener and only falls through to dismiss.
                R.id.tv_camera_pop_cancel -> {
                }
            }
            dismiss()
        }
        view.findViewById<View>(R.id.tv_camera_pop_camera).setOnClickListener(listener)
        view.findViewById<View>(R.id.tv_camera_pop_album).setOnClickListener(listener)
        view.findViewById<View>(R.id.tv_camera_pop_cancel).setOnClickListener(listener)
    }

    /**
     * Call this before the user taps an option; with a null listener, taps only dismiss the sheet.
     */
    fun setListener(listener: ViewUploadImgClickListener?) {
        this.uploadListener = listener
    }

    interface ViewUploadImgClickListener {
        fun clickViewValue(selectedType: Int)
    }
}
