/*
 * Holds one dimension string, which defaults to "one_day" when the caller omits it.
 */
package com.priretia.mvvmhabit.entities

data class Dimension(val dimension: String = "one_day") {

}
