/*
 * Implements DBHelper with an injectable no-argument constructor; inserting only logs the bean's
 * monitor id, deleting does nothing, and both lookups return null, so no monitor data is kept.
 */
package com.sysato.aquarium2.model.db;

import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class RealmHelper implements DBHelper {
    private static final String DB_NAME = "Sysato.Aquarium2.realm";

    /**
     * Marked for Dagger injection so RealmHelper_Factory can build it without arguments.
     */
    @Inject
    public RealmHelper() {
    }


    @Override
    public void insertMonitorInfoBean(MonitorInfoBean monitorInfoBean) {
        Logger.i("MonitorInfoBean-添加："+monitorInfoBean.getMoitorId());
    }

    @Override
    public void deleteMonitorInfoBean(String MoitorId) {

    }

    @Override
    public List<MonitorInfoBean> getMonitors() {
        return null;
    }

    @Override
    public MonitorInfoBean queryMonitorMsg(String MonitorId) {
        return null;
    }


}
