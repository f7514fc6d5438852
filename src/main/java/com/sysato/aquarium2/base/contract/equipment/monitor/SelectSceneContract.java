/*
 * An MVP contract whose view and presenter add no members beyond BaseView and BasePresenter.
 */
package com.sysato.aquarium2.base.contract.equipment.monitor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SelectSceneContract {
    interface View extends BaseView{
    }
    interface Presenter extends BasePresenter<View>{
    }
}
