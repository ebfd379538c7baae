/*
 * Singleton ViewModel factory that builds each ViewModel reflectively from the application and two
 * repositories made once by Injection. getInstance creates the factory lazily with double-checked
 * locking on a volatile field; destroyInstance drops it so the next getInstance builds new
 * repositories.
 */
package com.priretia.mvvmhabit.app;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.priretia.mvvmhabit.data.MyRepository;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile AppViewModelFactory INSTANCE;
    private final MyRepository mRepository;
    private final MyRepository mRepository2;
    private final Application mApplication;

    /**
     * @param application application
     * @return AppViewModelFactory
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two factories.
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application,
                            Injection.provideMyRepository(),
                            Injection.provideMyRepository2());
                }
            }
        }
        return INSTANCE;
    }


    /**
     * ViewModels created earlier keep the old repositories; only later getInstance calls get new
     * ones.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application, MyRepository repository, MyRepository repository2) {
        this.mApplication = application;
        this.mRepository = repository;
        this.mRepository2 = repository2;
    }

    /**
     * If the constructor is missing or throws, create throws a RuntimeException instead of a ViewModel.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // The ViewModel class must declare a constructor taking (Application, MyRepository,
            // MyRepository) in that order; the first repository comes from provideMyRepository,
            // the second from provideMyRepository2.
            return modelClass.getDeclaredConstructor(Application.class, MyRepository.class, MyRepository.class).newInstance(mApplication, mRepository, mRepository2);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }

    }

}
