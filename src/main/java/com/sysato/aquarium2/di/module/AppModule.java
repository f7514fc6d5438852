/*
 * Supplies the app-wide objects for AppComponent. It holds the MyApplication given at construction
 * and builds one Handler, XMPPService, Gson and DataManager each under @Singleton. DataManager is
 * wired to the RealmHelper through the DBHelper binding.
 */
package com.sysato.aquarium2.di.module;

import android.os.Handler;

import com.google.gson.Gson;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.db.DBHelper;
import com.sysato.aquarium2.model.db.RealmHelper;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }


    @Provides
    @Singleton
    MyApplication provideApplicationContext() {//ApplicationContext
        return application;
    }

    @Provides
    @Singleton
    Handler provideHandler() {//handler
        // The no-argument Handler binds to the Looper of the thread that first requests it, and
        // throws if that thread has none.
        return new Handler();
    }

    @Provides
    @Singleton
    XMPPService provideXMPPService() {//XMPPService
        return new XMPPService();
    }

    @Provides
    @Singleton
    DataManager provideDataManager( DBHelper DBHelper,
                                    XMPPService xmppService) {
        return new DataManager(DBHelper, xmppService);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /*数据库管理*/
    @Provides
    @Singleton
    DBHelper provideDBHelper(RealmHelper realmHelper) {
        // Binds the DBHelper interface to the RealmHelper instance, so provideDataManager receives
        // the Realm-backed helper.
        return realmHelper;
    }
}
