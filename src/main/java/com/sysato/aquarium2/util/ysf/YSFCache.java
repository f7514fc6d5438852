/*
 * Holds one process-wide Context in a static field, null until assigned.
 */
package com.sysato.aquarium2.util.ysf;

import android.content.Context;

public class YSFCache {
    public static Context context = null;
}
