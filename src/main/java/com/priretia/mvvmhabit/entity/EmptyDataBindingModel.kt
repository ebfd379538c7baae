/*
 * Holds an image resource id and hint text, both mutable and nullable.
 */
package com.priretia.mvvmhabit.entity

class EmptyDataBindingModel(var imageResource:Int?,var emptyHint:String?)
