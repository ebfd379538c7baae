package com.priretia.mvvmhabit.utils

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The fields are declared in the constructor, so Parcelize writes them into
 * the parcel.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class CoinMarketInputConfig(
    var coinMarket: String?=null,
    var amountPrecision: Int?=null,
    var pricePrecision: Int?=null,
    var onDealing: Int? =0
) : Parcelable
