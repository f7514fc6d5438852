/*
 * Wraps a list of MonitorInfoBean entries as one Serializable object; the setter stores the given
 * list reference without copying it.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

public class MonitorListBean implements Serializable {
    private List<MonitorInfoBean> list;

    public List<MonitorInfoBean> getList() {
        return list;
    }

    public void setList(List<MonitorInfoBean> list) {
        this.list = list;
    }

}
