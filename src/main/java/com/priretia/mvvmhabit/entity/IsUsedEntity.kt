package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 *@Description: 是否获取到邀请码的标记
 */
data class IsUsedEntity(var is_use : Int): Serializable
