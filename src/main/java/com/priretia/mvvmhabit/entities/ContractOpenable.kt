/*
 * Immutable value holder pairing a count with its price, both kept as strings.
 */
package com.priretia.mvvmhabit.entities

data class ContractOpenable(val count: String, val countPrice: String) {

}
