/*
 * Top-level MyApiService created from RetrofitClient.getInstance() when the file initializes.
 */
package com.priretia.mvvmhabit.utils

import com.priretia.mvvmhabit.data.source.http.service.MyApiService

val apiService: MyApiService = RetrofitClient.getInstance().create(MyApiService::class.java)
