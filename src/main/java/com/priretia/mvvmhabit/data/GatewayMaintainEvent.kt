/*
 * Wraps exactly one non-null GatewayMaintain value in a data class.
 */
package com.priretia.mvvmhabit.data

import com.priretia.mvvmhabit.entities.GatewayMaintain

data class GatewayMaintainEvent(val data: GatewayMaintain)
