/*
 * Hosts an IntelligentFragment, placing it in the R.id.content container with an empty argument
 * bundle.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.mian.fragment.IntelligentFragment;

public class IntelligentHomeActivity extends SimpleActivity {
    private IntelligentFragment intelligentFragment;

    @Override
    protected void initEventAndData() {
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction ft = fgManager.beginTransaction();
        // The field starts null on each new activity instance, so a fragment is created on every
        // fresh start.
        if (intelligentFragment == null) {
            intelligentFragment = new IntelligentFragment();
        }
        intelligentFragment.setArguments(new Bundle());
        // Replace removes any fragment already in R.id.content. Commit schedules the change rather
        // than applying it at once.
        ft.replace(R.id.content, intelligentFragment);
        ft.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligent_home;
    }


}
