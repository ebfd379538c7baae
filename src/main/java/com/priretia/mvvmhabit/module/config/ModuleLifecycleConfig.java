package com.priretia.mvvmhabit.module.config;

import android.app.Application;
import android.util.Log;

import com.priretia.mvvmhabit.module.base.IModuleInit;

import java.util.ArrayList;
import java.util.List;

/**
 * Module start-up: creates each module named in ModuleLifecycleReflexs and runs its init phase.
 */
public class ModuleLifecycleConfig {

    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    /** Early init: each module's onInitAhead. */
    public void initModuleAhead(Application application) {
        for (IModuleInit init : modules()) init.onInitAhead(application);
    }

    /** Late init: each module's onInitLow. */
    public void initModuleLow(Application application) {
        for (IModuleInit init : modules()) init.onInitLow(application);
    }

    /** A name whose class is not in the app (a module not built in) is skipped. */
    private static List<IModuleInit> modules() {
        List<IModuleInit> list = new ArrayList<>();
        for (String name : ModuleLifecycleReflexs.initModuleNames) {
            try {
                list.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e("ModuleLifecycleConfig", "module not loaded: " + name, e);
            }
        }
        return list;
    }
}
