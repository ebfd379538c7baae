/*
 * Holds a nullable, mutable url string; equality compares only it.
 */
package com.priretia.mvvmhabit.data

data class LoadUrlEvent(var url: String?)
