/*
 * Carries position margin, unrealized profit/loss and return rate as unparsed strings.
 */
package com.priretia.mvvmhabit.entities

data class ContractProfit(val positionMargin: String,val unRealizedProfitLoss: String,val rateReturn: String) {

}
