package com.priretia.mvvmhabit.data.source.local;

import com.priretia.mvvmhabit.data.source.MyLocalDataSource;

/**
 * The local side of the repositories, one instance shared by both. MyLocalDataSource asks for
 * nothing yet.
 */
public class MyLocalDataSourceImpl implements MyLocalDataSource {
    private static volatile MyLocalDataSourceImpl INSTANCE;

    public static MyLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (MyLocalDataSourceImpl.class) {
                if (INSTANCE == null) INSTANCE = new MyLocalDataSourceImpl();
            }
        }
        return INSTANCE;
    }

    private MyLocalDataSourceImpl() {
    }
}
