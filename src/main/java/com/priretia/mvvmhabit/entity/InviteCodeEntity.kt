package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 *@Description: 输入邀请码是否使用成功的标记
 */
data class InviteCodeEntity(var is_use : Boolean, var use_success: Boolean) : Serializable
