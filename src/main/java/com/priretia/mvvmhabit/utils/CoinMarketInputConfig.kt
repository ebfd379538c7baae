package com.priretia.mvvmhabit.utils

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The fields are declared in the body, not the constructor, so Parcelize does not write them into
 * the parcel.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class CoinMarketInputConfig : Parcelable{
    var coinMarket: String?=null
    var amountPrecision: Int?=null
    var pricePrecision: Int?=null
    var onDealing: Int? =0
}
