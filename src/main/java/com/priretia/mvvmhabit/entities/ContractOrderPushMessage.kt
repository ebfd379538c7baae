/*
 * Wraps a single response string in a value-compared, immutable data class.
 */
package com.priretia.mvvmhabit.entities

data class ContractOrderPushMessage(val response: String) {

}
