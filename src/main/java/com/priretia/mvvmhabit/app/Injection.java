/*
 * Builds MyRepository instances by pairing a new HTTP data source with the local data source from
 * MyLocalDataSourceImpl.getInstance. The two methods differ only in which RetrofitClient instance
 * creates the API service: getInstance for the first, getInstance2 for the second.
 */
package com.priretia.mvvmhabit.app;

import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.data.source.http.MyHttpDataSourceImpl;
import com.priretia.mvvmhabit.data.source.http.service.MyApiService;
import com.priretia.mvvmhabit.data.source.local.MyLocalDataSourceImpl;
import com.priretia.mvvmhabit.utils.RetrofitClient;

/**
 * 注入全局的数据仓库
 * <p>
 */
public class Injection {
    
    public static MyRepository provideMyRepository() {
        //网络API服务
        MyApiService apiService = RetrofitClient.getInstance().create(MyApiService.class);
        //网络数据源
        MyHttpDataSourceImpl httpDataSource = new MyHttpDataSourceImpl(apiService);
        //本地数据源
        MyLocalDataSourceImpl localDataSource = MyLocalDataSourceImpl.getInstance();
        //两条分支组成一个数据仓库
        return new MyRepository(httpDataSource, localDataSource);
    }

    /**
     * Each call makes a new repository and HTTP data source; AppViewModelFactory calls this once
     * per factory instance.
     */
    public static MyRepository provideMyRepository2() {
        //网络API服务
        MyApiService apiService = RetrofitClient.getInstance2().create(MyApiService.class);
        //网络数据源
        MyHttpDataSourceImpl httpDataSource = new MyHttpDataSourceImpl(apiService);
        //本地数据源
        MyLocalDataSourceImpl localDataSource = MyLocalDataSourceImpl.getInstance();
        //两条分支组成一个数据仓库
        return new MyRepository(httpDataSource, localDataSource);
    }

    
}
