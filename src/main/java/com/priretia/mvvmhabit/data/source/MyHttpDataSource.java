/*
 * Declares the remote data-source contract by inheriting every request method of MyApiService
 * without adding any of its own.
 */
package com.priretia.mvvmhabit.data.source;

import com.priretia.mvvmhabit.data.source.http.service.MyApiService;

public interface MyHttpDataSource extends MyApiService {

}
