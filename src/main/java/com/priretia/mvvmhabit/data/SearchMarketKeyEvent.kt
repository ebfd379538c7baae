/*
 * Holds a nullable, mutable searchKey string; equality compares only it.
 */
package com.priretia.mvvmhabit.data

data class SearchMarketKeyEvent(var searchKey: String?)
