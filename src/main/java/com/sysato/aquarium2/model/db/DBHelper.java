/*
 * Contract for storing, listing, deleting and looking up MonitorInfoBean records by monitor id,
 * implemented by RealmHelper.
 */
package com.sysato.aquarium2.model.db;

import com.sysato.aquarium2.model.bean.MonitorInfoBean;

import java.util.List;

public interface DBHelper {

    void insertMonitorInfoBean(MonitorInfoBean monitorInfoBean);

    void deleteMonitorInfoBean(String MoitorId);

    List<MonitorInfoBean> getMonitors();

    MonitorInfoBean queryMonitorMsg(String MonitorId);
}
