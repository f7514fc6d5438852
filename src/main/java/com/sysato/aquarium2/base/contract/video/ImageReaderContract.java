/*
 * Declares a presenter and view that add no members to BasePresenter and BaseView.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface ImageReaderContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
