/*
 * Declares the app-wide @Singleton Dagger graph built from AppModule and lists the objects it
 * hands out. A component that depends on this one, such as FragmentComponent, can use only what is
 * listed here.
 */
package com.sysato.aquarium2.di.component;

import android.os.Handler;

import com.google.gson.Gson;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.di.module.AppModule;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.db.RealmHelper;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    MyApplication getContext();  // 提供App的Context

    Gson getGson();

    XMPPService getXMPPService();

    RealmHelper realmHelper();

    Handler handler();

    DataManager getDataManager();

}
