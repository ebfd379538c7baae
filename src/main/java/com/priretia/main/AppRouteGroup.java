package com.priretia.main;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priretia.main.activity.LoginActivity;
import com.priretia.main.activity.QRCodeScanActivity;
import com.priretia.mvvmhabit.module.router.RouterActivityPath;

import java.util.Map;

/**
 * The "/app" routes the code opens by path. ARouter finds route groups by scanning the app's dex
 * files for the classes its annotation processor writes; this build has neither, so the app adds
 * this group itself (TupApplication).
 */
public class AppRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(RouterActivityPath.App.PAGER_LOGIN, RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class,
                RouterActivityPath.App.PAGER_LOGIN, "app", null, -1, Integer.MIN_VALUE));
        atlas.put(RouterActivityPath.App.PAGER_QRCODE_SCAN, RouteMeta.build(RouteType.ACTIVITY, QRCodeScanActivity.class,
                RouterActivityPath.App.PAGER_QRCODE_SCAN, "app", null, -1, Integer.MIN_VALUE));
    }
}
