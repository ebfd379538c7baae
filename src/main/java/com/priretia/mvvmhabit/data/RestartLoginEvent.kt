/*
 * Carries a nullable isRestart flag; data class equality compares only it.
 */
package com.priretia.mvvmhabit.data

data class RestartLoginEvent(var isRestart: Boolean?)
