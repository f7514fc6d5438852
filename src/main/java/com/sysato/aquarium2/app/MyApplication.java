/*
 * Acts as the process-wide Application object: startup records the singleton, creates the shared
 * monitor list and two dialogs, and runs initSDK only when the stored privacy flag reads false.
 * Activities register in a static set so finishAll or exitApp can close them together. The class
 * also hands out a lazily built Dagger component, caches screen metrics in static fields, and
 * keeps holder fields for scene, timing and channel models. Static helpers such as getInstance,
 * getAppComponent and the monitor-list methods rely on onCreate having run first.
 */
package com.sysato.aquarium2.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.di.component.AppComponent;
import com.sysato.aquarium2.di.component.DaggerAppComponent;
import com.sysato.aquarium2.di.module.AppModule;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.intelligent.RepeatExecutionModel;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.model.intelligent.TimingModel;
import com.sysato.aquarium2.model.services.DemoIntentService;
import com.sysato.aquarium2.model.services.DemoPushService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ysf.Utils;
import com.sysato.aquarium2.util.ysf.YSFCache;
import com.sysato.aquarium2.util.ysf.YSFPreferences;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyApplication extends Application {

    /**
     * Starts at -1 until other code assigns a mode.
     */
    public static int condMode  = -1;
    public static  int isManual;
    public static  int sceneIndex;
    public static boolean isAddAct;
    public Context context;
    public boolean disclaimer;
    public boolean isSaveHead = false;
    /**
     * Lives on the application object, so its entries last as long as the process unless callers
     * clear them.
     */
    public Map<Integer, Integer> positions = new HashMap<>();

    public static AppComponent appComponent;


    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    public String MOB_SMSAPP_KEY = "YOUR_MOB_APP_KEY";
    public String MOB_SMSAPP_SECRET = "YOUR_MOB_APP_SECRET";

    public static synchronized MyApplication getInstance() {
        return instance;
    }


    /**
     * 海康来的appkey
     */
    public static String EZ_APP_KEY = "YOUR_EZ_APP_KEY";

    /**
     * These four stay at -1 until getScreenSize runs, which happens only inside initSDK.
     */
    public static int DIMEN_DPI = -1;
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;
    public static float DIMEN_RATE = -1.0F;
    /**
     * Created on the first addActivity call, so every reader must handle null before that.
     */
    private static Set<Activity> allActivities;
    public static boolean isFinish;
    private boolean isLoginOut;

    public static RxDialogSureCancel rxDialogSureCancel1;

    public static RxDialogSureCancel rxDialogSureCancel2;

    static {
        // Runs once when the class loads, before any activity is created, so every screen starts
        // in the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.context = this;
        isFinish = false;
        // The list is created once here; the static monitor methods below all operate on this same
        // object and need onCreate to have run.
        monitorInfoBeanList = new ArrayList<>();

        // The SDKs start only when the stored flag is false; with the flag true, none of them is
        // set up here.
        if (!SharedPreferencesUtil.getInstance(this).getPrivacy()){
            initSDK();
        }

        // Both dialogs are built on the application context rather than on an activity.
        rxDialogSureCancel1 = new RxDialogSureCancel(context);
        rxDialogSureCancel2 = new RxDialogSureCancel(context);
    }

    /**
     * Initialisation is ordered: the logger first so later steps can log, then push, video, image
     * loading, screen metrics, the policy grant before MobSDK.init, and the refresh texts last.
     */
    public void initSDK(){
        //log输出
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("Rocky")
                .build();
        // methodCount(0) drops stack frames from each log entry, and every entry carries the
        // "Rocky" tag.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        //个推
        PushManager.getInstance().initialize(MyApplication.this, DemoPushService.class);
        // The push intent service is registered only after initialize has bound the push service.
        PushManager.getInstance().registerPushIntentService(MyApplication.this, DemoIntentService.class);
        //海康viedogo
        EZOpenSDK.initLib(MyApplication.getInstance(), EZ_APP_KEY);
        //imageloader
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // LIFO processing serves the most recently requested image first, which suits
        // fast-scrolling lists.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);

        //初始化屏幕尺寸
        getScreenSize();

        MobSDK.submitPolicyGrantResult(true, null);
        YSFPreferences.init(this);

        // The cache context and the image-library calls run only in the main process, so other
        // processes of the app skip them.
        if (Utils.inMainProcess(this)) {
            YSFCache.context = getApplicationContext();

            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

            Glide.with(this);
        }

        MobSDK.init(this, MOB_SMSAPP_KEY,MOB_SMSAPP_SECRET);

        setClassics();

    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load when onCreate needs them.
        MultiDex.install(this);
    }


    private String ysfAppId() {
        return YSFPreferences.getYsfAppKey();
    }
    /**
     * Because the set is a HashSet, adding the same activity twice keeps a single entry.
     */
    public void addActivity(Activity act) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }


    /**
     * Each activity not already finishing is finished, then the process is killed. isFinish
     * becomes true only when at least one activity was ever registered.
     */
    public void exitApp() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity act : allActivities) {
                    if (!act.isFinishing()) {
                        act.finish();
                    }
                }
            }
            isFinish = true;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs only if killProcess has not already ended the process.
        System.exit(0);
    }

    /**
     * 结束所有activity
     */
    public static void finishAll() {

        if (allActivities != null) {
            for (Activity act : allActivities) {
                if (!act.isFinishing()) {
                    act.finish();
                }
            }
        }
    }

    /**
     * 获取屏幕尺寸
     */
    public void getScreenSize() {
        // Reads the default display's metrics and stores them in the static fields.
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // Dividing by 1.0F leaves the density unchanged, stored as a float.
        DIMEN_RATE = dm.density / 1.0F;
        DIMEN_DPI = dm.densityDpi;
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        int sW = SCREEN_WIDTH;
        int sH = SCREEN_HEIGHT;
        // Ensures width is the shorter side. For example, a landscape reading of 2340x1080 stores
        // SCREEN_WIDTH 1080 and SCREEN_HEIGHT 2340.
        if (sW > sH) {    // 当屏幕旋转时 宽<高
            SCREEN_HEIGHT = sW;
            SCREEN_WIDTH = sH;
        }
    }

    /**
     * Built on the first call from the current instance, so calls before onCreate would pass a
     * null application to AppModule. Later calls return the cached component.
     */
    public static AppComponent getAppComponent() {
        if (appComponent == null) {
                appComponent = DaggerAppComponent.builder()
                        .appModule(new AppModule(instance))
                        .build();
        }
        return appComponent;
    }

    /**
     * 是否保存头像 开关
     *
     * @return
     */
    public boolean isSaveHead() {
        return isSaveHead;
    }

    public void setSaveHead(boolean saveHead) {
        isSaveHead = saveHead;
    }

    private static List<MonitorInfoBean> monitorInfoBeanList;

    public static List<MonitorInfoBean> getMonitorInfoBeanList() {
        return monitorInfoBeanList;
    }

    /**
     * Copies the elements into the existing list instead of replacing it, so references already
     * taken from getMonitorInfoBeanList see the new contents.
     */
    public static void setMonitorInfoBeanList(List<MonitorInfoBean> infoBeanList) {
        monitorInfoBeanList.clear();
        monitorInfoBeanList.addAll(infoBeanList);
    }

    public static void clearList(){
        monitorInfoBeanList.clear();
    }

    public static void addMonitorInfoBeanList(MonitorInfoBean infoBeanList) {
        monitorInfoBeanList.add(infoBeanList);
    }

    public static void removeMonitorInfoBeanList(int position) {
        // Removes by index, so a position outside the list throws IndexOutOfBoundsException.
        monitorInfoBeanList.remove(position);
    }

    /**
     * These instance fields keep whatever was last set for the life of the process. Nothing in
     * this class resets them, so a getter returns null or 0 until its setter is called.
     */
    private RepeatExecutionModel repeat;
    private TimingModel timing;
    private SocketOrPumpModel model;
    private SceneAddCondition condition;
    private List<IntelligentHomeModel> homeModels;
    private List<SceneAddCondition> ifList;
    private List<F4ProGroupName> channelName;
    private int temp, sal;

    /**
     * Overwrites the static text of the refresh header and footer with localized resources. Only
     * headers and footers that read these fields after this call show the new strings.
     */
    private void setClassics() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.REFRESH_HEADER_PULLDOWN);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.REFRESH_FOOTER_REFRESHING);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.REFRESH_FOOTER_LOADING);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.REFRESH_HEADER_RELEASE);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.REFRESH_HEADER_FINISH);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.REFRESH_HEADER_FAILED);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.REFRESH_HEADER_LASTTIME);
        ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR =getString(R.string.REFRESH_HEADER_SECOND_FLOOR);

        //构造底部加载
        ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.REFRESH_FOOTER_PULLUP);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.REFRESH_FOOTER_RELEASE);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.REFRESH_FOOTER_REFRESHING);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.REFRESH_FOOTER_LOADING);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.REFRESH_FOOTER_FINISH);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.REFRESH_FOOTER_FAILED);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.REFRESH_FOOTER_ALLLOADED);

    }


    public void setRepeat(RepeatExecutionModel repeat) {
        this.repeat = repeat;
    }

    public RepeatExecutionModel getRepeat() {
        return this.repeat;
    }

    public TimingModel getTiming() {
        return timing;
    }

    public void setTiming(TimingModel timing) {
        this.timing = timing;
    }

    public SocketOrPumpModel getModel() {
        return model;
    }

    public void setModel(SocketOrPumpModel model) {
        this.model = model;
    }

    public SceneAddCondition getCondition() {
        return condition;
    }

    public void setCondition(SceneAddCondition condition) {
        this.condition = condition;
    }

    public List<IntelligentHomeModel> getHomeModels() {
        return homeModels;
    }

    public void setHomeModels(List<IntelligentHomeModel> homeModels) {
        this.homeModels = homeModels;
    }

    public List<SceneAddCondition> getIfList() {
        return ifList;
    }

    public void setIfList(List<SceneAddCondition> ifList) {
        this.ifList = ifList;
    }

    public List<F4ProGroupName> getChannelName() {
        return channelName;
    }

    public void setChannelName(List<F4ProGroupName> channelName) {
        this.channelName = channelName;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getSal() {
        return sal;
    }

    public void setSal(int sal) {
        this.sal = sal;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }
}
