/*
 * Refresh header that keeps the superclass behaviour when the app language is Chinese and writes
 * its own English last-update line otherwise.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sysato.aquarium2.util.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;

public class MyRefreshClassicsHeader extends ClassicsHeader {

    public MyRefreshClassicsHeader(Context context) {
        super(context);
    }

    public MyRefreshClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRefreshClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Stamps the current time only after a successful refresh, and only once a previous time
        // exists.
        if (success && mLastTime != null) {
            setLastUpdateTime(new Date());
        }
        return super.onFinish(layout, success);
    }

    @Override
    public ClassicsHeader setLastUpdateTime(Date time) {
        if (AppUtils.getCurrentLanguage().contains("zh")) {
            return super.setLastUpdateTime(time);
        } else {
            // Follows the superclass steps: store the time, show it with the shared formatter, and
            // persist its milliseconds unless preferences are absent or the view is in the layout
            // editor.
            mLastTime = time;
            mLastUpdateText.setText("Last update " + mFormat.format(time));
            if (mShared != null && !isInEditMode()) {
                mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
            }
            return this;
        }
    }
}
