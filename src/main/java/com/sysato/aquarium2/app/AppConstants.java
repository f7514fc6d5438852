/*
 * Gathers the app's shared constants in one class: the cloud address and update-check URLs, which
 * can be overridden by JVM system properties, the command strings sent to the cloud and the reply
 * string for each, keys for stored or passed values, request codes, and server and device error
 * codes held as strings. Almost every reply string is its command plus "result.", so one command
 * fixes its reply. A few non-final statics act as app-wide state that any code can read or
 * reassign. HOST, PATH_SDCARD and PATH_CACHE run code while the class initializes, and PATH_CACHE
 * calls into MyApplication, so the class must not be initialized before that application object
 * exists.
 */
package com.sysato.aquarium2.app;

import android.os.Environment;

import java.io.File;

/**
 * 应用常量类
 */
public class AppConstants {

    /**
     * The cloud's address (XMPP and the upload socket): the system property aquarium.host when it
     * is set, otherwise the given address.
     */
    public static String host(String fixed) {
        // System.getProperty returns the property whenever it is set and falls back to fixed only
        // when it is absent, so a property value is used as given with no format check. HOST calls
        // this once while the class initializes, so the property must be set before AppConstants
        // is first initialized. A later change reaches only code that calls host() itself.
        return System.getProperty("aquarium.host", fixed);
    }

    /**
     * Base of the update-check URL: the system property aquarium.update.url when it is set.
     */
    public static String updateUrl() {
        // The fallback is fixed inside the method, unlike host() and settingsUpdateUrl(), so
        // callers cannot choose it. The property is read again on every call, so a value set after
        // startup takes effect on the next call. CHECK_VERSION is a separate fixed URL that does
        // not pass through here.
        return System.getProperty("aquarium.update.url", "https://app-updates.example");
    }

    /**
     * Base of the settings' update-check URL: the system property aquarium.settings.update.url
     * when it is set, otherwise the given address.
     */
    public static String settingsUpdateUrl(String fixed) {
        // Read again on every call, like updateUrl(). When the property is unset, getProperty
        // returns fixed unchanged, so a null argument comes back as null.
        return System.getProperty("aquarium.settings.update.url", fixed);
    }

    /**
     * Has the same value, 265, as ALBUM_REQUEST_CODE_IMG, which is declared further down, so code
     * that branches only on the request code handles both under one branch.
     */
    public static final int ALBUM_REQUEST_CODE_VIDEO = 265;
    /**
     * The value 199 occurs in no other int constant in this class, so it cannot collide with the
     * other codes in one switch.
     */
    public static final int ADD_LABEL = 199;

    /**
     * Short lowercase literals such as this one are keys. Code that stores and later reads a value
     * matches it by the exact string, so the literal, not the field name, is what must stay the
     * same on both sides.
     */
    public static final String SCAN_RESULT = "scan_result";

    public static final String IS_MONITOR = "ismonitor";

    /**
     * Only the key names are kept in these four fields, for example "accessKeyId". The values they
     * label are not held in this class.
     */
    public static final String ACCESSKEYSECRET = "accessKeySecret";
    public static final String SECURITYTOKEN = "securityToken";
    public static final String ACCESSKEYID = "accessKeyId";
    public static final String ENDPOINT = "endpoint";
    /**
     * These count and follow-state keys use camelCase literals, while keys such as SCAN_RESULT use
     * underscores. Copy the exact literal when reading a value without going through the constant.
     */
    public static final String ISFOLLOWED = "isFollowed";
    public static final String FOLLOWERCOUNT = "followerCount";
    public static final String FANCOUNT = "fanCount";
    public static final String FAVCOUNT = "favCount";
    /**
     * Shows the command and reply pattern used through the rest of the class: the reply is the
     * command plus "result.", so "cmd.follow.user." becomes "cmd.follow.user.result.". Every reply
     * starts with its command, so a startsWith(FOCUS_ON_THE_USER) test also accepts the reply.
     * Prefix matching must therefore test the _RESULT form first, or use equals.
     */
    public static final String FOCUS_ON_THE_USER = "cmd.follow.user.";
    public static final String FOCUS_ON_THE_USER_RESULT = FOCUS_ON_THE_USER + "result.";
    public static final String CANCEL_FOCUS_ON_THE_USER = "cmd.cancel.follow.";
    public static final String CANCEL_FOCUS_ON_THE_USER_RESULT = CANCEL_FOCUS_ON_THE_USER + "result.";
    /**
     * The literals say "follower" and "fan" while the field names say otherwise. Use the literal
     * when tracing traffic, because the literal is what goes on the wire.
     */
    public static final String SEARCH_ATTENTION_USER = "cmd.search.follower.";
    public static final String SEARCH_ATTENTION_USER_RESULT = SEARCH_ATTENTION_USER + "result.";
    public static final String SEARCH_FANS = "cmd.search.fan.";
    public static final String SEARCH_FANS_RESULT = SEARCH_FANS + "result.";
    public static final String CHEACK_THE_STATUS_OF_ATTENTION = "cmd.check.follow.";
    public static final String CHEACK_THE_STATUS_OF_ATTENTION_RESULT = CHEACK_THE_STATUS_OF_ATTENTION + "result.";
    /**
     * The reply here is "cmd.verify.device.result.", built the same way as in the pairs above.
     */
    public static final String VERIFY_THE_LEGITIMACY = "cmd.verify.device.";
    public static final String VERIFY_THE_LEGITIMACY_RESULT = VERIFY_THE_LEGITIMACY + "result.";
    /**
     * The commands through REMOTE_EDIT_GROUP_RESULT all carry the remotedp segment right after the
     * verb. For example, "cmd.search.remotedp.lan." has cmd, then the verb search, then remotedp,
     * then lan.
     */
    public static final String SEARCH_LAN = "cmd.search.remotedp.lan.";
    public static final String SEARCH_LAN_RESULT = SEARCH_LAN + "result.";
    public static final String REMOTE_DB = "cmd.add.remotedp.self.";
    public static final String REMOTE_DB_RESULT = REMOTE_DB + "result.";
    public static final String REMOTE_DEL = "cmd.del.remotedp.self.";
    public static final String REMOTE_DEL_RESULT = REMOTE_DEL + "result.";
    public static final String REMOTE_CHANNEL_LIST = "cmd.search.remotedp.channel.list.";
    public static final String REMOTE_CHANNEL_LIST_RESULT = REMOTE_CHANNEL_LIST + "result.";
    public static final String REMOTE_CHANNEL_NICK = "cmd.set.remotedp.channel.nick.";
    public static final String REMOTE_CHANNEL_NICK_RESULT = REMOTE_CHANNEL_NICK + "result.";
    public static final String REMOTE_CHANNEL_CYCLE = "cmd.set.remotedp.channel.cycle.";
    public static final String REMOTE_CHANNEL_CYCLE_RESULT = REMOTE_CHANNEL_CYCLE + "result.";
    /**
     * REMOTE_CHANNEL_MANUAL and REMOTE_MANUAL_DOSE share the tail "remotedp.channel.manual.dose."
     * and differ only in the verb segment, search or set. A matcher that skips the verb would
     * treat them as one command.
     */
    public static final String REMOTE_CHANNEL_MANUAL = "cmd.search.remotedp.channel.manual.dose.";
    public static final String REMOTE_CHANNEL_MANUAL_RESULT = REMOTE_CHANNEL_MANUAL + "result.";
    public static final String REMOTE_MANUAL_DOSE = "cmd.set.remotedp.channel.manual.dose.";
    public static final String REMOTE_MANUAL_DOSE_RESULT = REMOTE_MANUAL_DOSE + "result.";
    public static final String REMOTE_MANUAL_VOL = "cmd.set.remotedp.channel.manualvol.";
    public static final String REMOTE_MANUAL_VOL_RESULT = REMOTE_MANUAL_VOL + "result.";
    public static final String REMOTE_TOTAL_VOL = "cmd.set.remotedp.channel.totalvol.";
    public static final String REMOTE_TOTAL_VOL_RESULT = REMOTE_TOTAL_VOL + "result.";
    public static final String REMOTE_DOSE_SET = "cmd.set.remotedp.channel.coeff.";
    public static final String REMOTE_DOSE_SET_RESULT = REMOTE_DOSE_SET + "result.";
    public static final String REMOTE_SWITCH = "cmd.set.remotedp.channel.switchstate.";
    public static final String REMOTE_SWITCH_RESULT = REMOTE_SWITCH + "result.";
    public static final String REMOTE_CHANNEL_PLAN = "cmd.search.remotedp.channel.plan.";
    public static final String REMOTE_CHANNEL_PLAN_RESULT = REMOTE_CHANNEL_PLAN + "result.";
    /**
     * The add commands for a plan and a quick plan differ only in the last segment, plan or
     * quickplan. The dot that closes each segment keeps "plan." from being a prefix of
     * "quickplan.".
     */
    public static final String REMOTE_SINGLE_PLAN = "cmd.add.remotedp.channel.plan.";
    public static final String REMOTE_SINGLE_PLAN_RESULT = REMOTE_SINGLE_PLAN + "result.";
    public static final String REMOTE_QUICK_PLAN = "cmd.add.remotedp.channel.quickplan.";
    public static final String REMOTE_QUICK_PLAN_RESULT = REMOTE_QUICK_PLAN + "result.";
    public static final String REMOTE_SET_PLAN = "cmd.set.remotedp.channel.plan.";
    public static final String REMOTE_SET_PLAN_RESULT = REMOTE_SET_PLAN + "result.";
    public static final String REMOTE_DEL_PLAN = "cmd.del.remotedp.channel.plan.";
    public static final String REMOTE_DEL_PLAN_RESULT = REMOTE_DEL_PLAN + "result.";
    public static final String REMOTE_PLAN_GROUP = "cmd.search.remotedp.channel.plangroup.";
    public static final String REMOTE_PLAN_GROUP_RESULT = REMOTE_PLAN_GROUP + "result.";
    public static final String REMOTE_EDIT_GROUP = "cmd.edit.remotedp.channel.plangroup.";
    public static final String REMOTE_EDIT_GROUP_RESULT = REMOTE_EDIT_GROUP + "result.";
    /**
     * This is a 7-character string of 0s and 1s, not a command, although it sits among commands.
     * It has no trailing dot, so it can never be confused with a command prefix.
     */
    public static final String SEARCH_MUTILSWITCH = "1111111";
    /**
     * This is a 5-character string of 0s and 1s, declared apart from SEARCH_ADDED_EQUIMENT, which
     * comes much further down.
     */
    public static final String SEARCH_ADDED_EQUIMENT_BITS = "01111";
    public static final String QUEST_PUBLIC_INFO = "cmd.search.file.info.";
    public static final String QUEST_PUBLIC_INFO_RESULT = QUEST_PUBLIC_INFO + "result.";
    /**
     * The hyphen keeps "mutil-switch" as a single segment when a command is split on dots.
     * "cmd.search.mutil-switch.channel.plan." splits into cmd, search, mutil-switch, channel and
     * plan.
     */
    public static final String SEARCH_MUTILSWITCH_CHANNEL_PLAN = "cmd.search.mutil-switch.channel.plan.";
    public static final String SEARCH_MUTILSWITCH_CHANNEL_PLAN_RESULT = SEARCH_MUTILSWITCH_CHANNEL_PLAN + "result.";
    public static final String MODIFY_MUTILSWITCH_CHANNEL_PLAN = "cmd.set.mutil-switch.channel.plan.";
    public static final String MODIFY_MUTILSWITCH_CHANNEL_PLAN_RESULT = MODIFY_MUTILSWITCH_CHANNEL_PLAN + "result.";
    public static final String ADD_MUTILSWITCH_CHANNEL_PLAN = "cmd.add.mutil-switch.channel.plan.";
    public static final String ADD_MUTILSWITCH_CHANNEL_PLAN_RESULT = ADD_MUTILSWITCH_CHANNEL_PLAN + "result.";
    public static final String DELETE_MUTILSWITCH_CHANNEL_PLAN = "cmd.del.mutil-switch.channel.plan.";
    public static final String DELETE_MUTILSWITCH_CHANNEL_PLAN_RESULT = DELETE_MUTILSWITCH_CHANNEL_PLAN + "result.";
    /**
     * The add and del commands for a whole multi-switch end in "self.", which tells them apart
     * from the channel plan commands just above.
     */
    public static final String ADD_MUTI_SWITCH = "cmd.add.mutil-switch.self.";
    public static final String ADD_MUTI_SWITCH_RESULT = ADD_MUTI_SWITCH + "result.";
    public static final String DELETE_MUTI_SWITCH = "cmd.del.mutil-switch.self.";
    public static final String DELETE_MUTI_SWITCH_RESULT = DELETE_MUTI_SWITCH + "result.";
    /**
     * The segment "sensor-workmode-para" uses hyphens, so it also counts as one dot-separated
     * segment.
     */
    public static final String MUTISWITCH_SENSOR_WORKMODE_SET = "cmd.set.mutil-switch.channel.sensor-workmode-para.";
    public static final String MUTISWITCH_SENSOR_WORKMODE_SET_RESULT = MUTISWITCH_SENSOR_WORKMODE_SET + "result.";
    /**
     * The same value, 265, as ALBUM_REQUEST_CODE_VIDEO, so the two requests cannot be told apart
     * by request code alone.
     */
    public static final int ALBUM_REQUEST_CODE_IMG = 265;

    /**
     * The live-state search is a separate command from the channel search, MUTIL_SWITCH_CHANNEL
     * ("...channel.self."), declared a few fields below. Each has its own reply.
     */
    public static final String SEARCH_MUTI_SWITCH_CHANNEL_LIVE_STATE = "cmd.search.mutil-switch.channel.live.";
    public static final String SEARCH_MUTI_SWITCH_CHANNEL_LIVE_STATE_RESULT = SEARCH_MUTI_SWITCH_CHANNEL_LIVE_STATE + "result.";
    public static final String MUTIL_SWITCH_CHANNEL_MUTIL_SWITCH_STATE = "cmd.set.mutil-switch.channel.switch.state.";
    public static final String MUTIL_SWITCH_CHANNEL_MUTIL_SWITCH_STATE_RESULT = MUTIL_SWITCH_CHANNEL_MUTIL_SWITCH_STATE + "result.";
    public static final String MUTIL_SWITCH_CHANNEL_MANUAL_CONTROL = "cmd.set.mutil-switch.channel.manual.";
    public static final String MUTIL_SWITCH_CHANNEL_MANUAL_CONTROL_RESULT = MUTIL_SWITCH_CHANNEL_MANUAL_CONTROL + "result.";
    public static final String MUTIL_SWITCH_CHANNEL = "cmd.search.mutil-switch.channel.self.";
    public static final String MUTIL_SWITCH_CHANNEL_RESULT = MUTIL_SWITCH_CHANNEL + "result.";
    /**
     * There are two nickname commands: the channel one has "channel" before "nickname" and the
     * device one does not. Each has its own reply string.
     */
    public static final String MUTILSWITCH_CHANNEL_NICKNAME_SET = "cmd.set.mutil-switch.channel.nickname.";
    public static final String MUTILSWITCH_CHANNEL_NICKNAME_SET_RESULT = MUTILSWITCH_CHANNEL_NICKNAME_SET + "result.";
    public static final String MUTIL_SWITCH_NICKNAME_SET = "cmd.set.mutil-switch.nickname.";
    public static final String MUTIL_SWITCH_NICKNAME_SET_RESULT = MUTIL_SWITCH_NICKNAME_SET + "result.";
    public static final String QUERY_MUTISWITCH_VERSION = "cmd.search.mutil-switch.version.";
    public static final String QUERY_MUTISWITCH_VERSION_RESULT = QUERY_MUTISWITCH_VERSION + "result.";
    /**
     * This is a 6-character string of 0s and 1s kept among the command strings. Like the other
     * digit strings, it has no trailing dot.
     */
    public static final String MUTIL_SWITCH_CHANNEL_SENSOR = "001011";
    public static final String SET_SWITCH_CHANNEL_CYCLE_DAYS = "cmd.set.mutil-switch.channel.cycle.days.";
    public static final String SET_SWITCH_CHANNEL_CYCLE_DAYS_RESULT = SET_SWITCH_CHANNEL_CYCLE_DAYS + "result.";
    public static final String UPDATE_MUTISWITCH_VERSION = "cmd.update.mutil-switch.version.";
    public static final String UPDATE_MUTISWITCH_VERSION_RESULT = UPDATE_MUTISWITCH_VERSION + "result.";
    public static final String SET_MUTIL_SWITCH_CHANNEL_WORK_MODE = "cmd.set.mutil-switch.channel.workmode.";
    public static final String SET_MUTIL_SWITCH_CHANNEL_WORK_MODE_RESULT = SET_MUTIL_SWITCH_CHANNEL_WORK_MODE + "result.";
    /**
     * 0x138A written in hex equals 5002, the largest int code in this class.
     */
    public static final int GET_IMAGE_FROM_PHONE = 0x138A;
    /**
     * 264 sits next to 263 (TO_PH_CALIBRATION_ACT) and 265 (both album codes). The codes from 258
     * to 303 are packed close together, so check the used values before adding a new code in that
     * range.
     */
    public static final int REQUEST_CAMERA_CAPTURE = 264;
    /**
     * This is a complete fixed URL, unlike updateUrl(). No system property can override it.
     */
    public static final String CHECK_VERSION = "http://update.example/aquarium_cloud2/android_apk";
    /**
     * In the keyword commands the second segment is "keyword", not a verb, so
     * "cmd.keyword.search.user." puts search in third place. A parser that expects the verb in
     * second position reads these differently.
     */
    public static final String SEARCH_USER_INFO_BY_KEYWORD = "cmd.keyword.search.user.";
    public static final String SEARCH_USER_INFO_BY_KEYWORD_RESULT = SEARCH_USER_INFO_BY_KEYWORD + "result.";
    public static final String SEARCH_VIDEO_INFO_BY_KEYWORD = "cmd.keyword.search.video.";
    public static final String SEARCH_VIDEO_INFO_BY_KEYWORD_RESULT = SEARCH_VIDEO_INFO_BY_KEYWORD + "result.";
    /**
     * Its value resembles SEARCH_SENSOR_INFO ("cmd.search.support.device.list.") and
     * SEARCH_VCM_CHANNEL_SUPPORT_LIST ("cmd.search.vcm.support.device."), but all three differ in
     * full, so only exact matching keeps them apart.
     */
    public static final String SEARCH_SUPPORT_DEVICE = "cmd.keyword.search.support.device.";
    public static final String SEARCH_SUPPORT_DEVICE_RESULT = SEARCH_SUPPORT_DEVICE + "result.";
    /**
     * The add counterpart, ADD_USER_TAG, is declared much further down. Search for "user.tag." to
     * find all three tag commands.
     */
    public static final String SEARCH_USER_TAG = "cmd.search.user.tag.";
    public static final String SEARCH_USER_TAG_RESULT = SEARCH_USER_TAG + "result.";
    public static final String DELETE_USER_TAG = "cmd.del.user.tag.";
    public static final String DELETE_USER_TAG_RESULT = DELETE_USER_TAG + "result.";
    public static final String QUERY_SENSOR_VERSION = "cmd.search.sensorunit.version.";
    public static final String QUERY_SENSOR_VERSION_RESULT = QUERY_SENSOR_VERSION + "result.";
    public static final String UPDATE_SENSOR_VERSION = "cmd.update.sensorunit.version.";
    public static final String UPDATE_SENSOR_VERSION_RESULT = UPDATE_SENSOR_VERSION + "result.";
    /**
     * The field names say rainforest while the literals say vivarium. DELETE_RAINFOREST_UNIT and
     * SET_RAINFOREST_UNIT_NICK further down follow the same mismatch.
     */
    public static final String SEARCH_RAINFOREST_UNIT_VERSION = "cmd.search.vivarium.version.";
    public static final String SEARCH_RAINFOREST_UNIT_VERSION_RESULT = SEARCH_RAINFOREST_UNIT_VERSION + "result.";
    public static final String UPDATE_RAINFOREST_UNIT_VERSION = "cmd.update.vivarium.version.";
    public static final String UPDATE_RAINFOREST_UNIT_VERSION_RESULT = UPDATE_RAINFOREST_UNIT_VERSION + "result.";
    public static final String ADD_LIGHT_MODULAR = "cmd.add.light.self.";
    public static final String ADD_LIGHT_MODULAR_RESULT = ADD_LIGHT_MODULAR + "result.";
    public static final String SET_LIGHT_MODARNIKCNAME = "cmd.set.light.nickname.";
    public static final String SET_LIGHT_MODARNIKCNAME_RESULT = SET_LIGHT_MODARNIKCNAME + "result.";
    /**
     * The second segment here is "oss", not a verb, and the next is "query". The reply is
     * "cmd.oss.query.sts.result.".
     */
    public static final String QUERY_UPLOAD_STS_BYAILI = "cmd.oss.query.sts.";
    public static final String QUERY_UPLOAD_STS_BYAILI_RESULT = QUERY_UPLOAD_STS_BYAILI + "result.";
    public static final String SEARCH_UPLOAD_QUERY_VRS_SVR = "cmd.upload.query.vrs-svr.";
    public static final String SEARCH_UPLOAD_QUERY_VRS_SVR_RESULT = SEARCH_UPLOAD_QUERY_VRS_SVR + "result.";
    /**
     * This field is not final, so any code can reassign it and all readers share the current
     * value, which starts as "Scenes1". It is not volatile and has no lock, so a write made on one
     * thread is seen by another only through some other happens-before link.
     */
    public static String SCENES_NAME = "Scenes1";
    /**
     * The literal names "support.device.list" despite the field name. Its reply is
     * "cmd.search.support.device.list.result.".
     */
    public static final String SEARCH_SENSOR_INFO = "cmd.search.support.device.list.";
    public static final String SEARCH_SENSOR_INFO_RESULT = SEARCH_SENSOR_INFO + "result.";
    public static final String TITLE = "title";
    public static final String CONTENT_LIST = "content_list";
    public static final String DETAIL = "detail";
    public static final String COMMENTVID = "comentvid";
    public static final String UNIT_TYPE = "unit_type";
    public static final String DEFAULT_STRENGTH = "default_strength";
    public static final String CYCLE = "cycle";
    /**
     * The literal is "cycler_start", which is not derived from the field name. Any code that reads
     * this value by its literal must use that exact spelling.
     */
    public static final String CYCLE_START = "cycler_start";
    public static final String SENSOR_NAME = "sensor_name";
    public static final String ADD_SENSOR_NAME = "add_sensor_name";
    public static final String ADD_DEVICE_NAME = "add_device_name";
    /**
     * The scene commands use the "auto" segment. SELECT_SCENE is "cmd.search.auto.self." and the
     * list search is "cmd.search.auto.list.".
     */
    public static final String SELECT_SCENE = "cmd.search.auto.self.";
    public static final String SELECT_SCENE_RESULT = SELECT_SCENE + "result.";
    public static final String SEARCH_AUTO_LIST = "cmd.search.auto.list.";
    public static final String SEARCH_AUTO_LIST_RESULT = SEARCH_AUTO_LIST + "result.";
    public static final String ADD_AUTO_SELF = "cmd.add.auto.self.";
    public static final String ADD_AUTO_SELF_RESULT = ADD_AUTO_SELF + "result.";
    /**
     * Actions and conditions are edited by separate commands, act and cond, with separate replies.
     */
    public static final String EDIT_SCENE_ACTION = "cmd.edit.auto.act.";
    public static final String EDIT_SCENE_ACTION_RESULT = EDIT_SCENE_ACTION + "result.";
    public static final String EDIT_SCENE_CONDITION = "cmd.edit.auto.cond.";
    public static final String EDIT_SCENE_CONDITION_RESULT = EDIT_SCENE_CONDITION + "result.";
    public static final String LINK_LIST = "cmd.search.link.auto.list.";
    public static final String LINK_LIST_RESULT = LINK_LIST + "result.";
    public static final String SEARCH_ACT_DEVICES = "cmd.search.auto.act.devices.";
    public static final String SEARCH_ACT_DEVICES_RESULT = SEARCH_ACT_DEVICES + "result.";
    /**
     * The field name speaks of adding liquid, but the command searches "channel.manual.dose.".
     * TITRATION_PUMP_MANUAL_DOSE, further down, has the same tail with the set verb.
     */
    public static final String SEARCH_CHANNEL_MANUAL_ADD_LIQUID = "cmd.search.titration-pump.channel.manual.dose.";
    public static final String SEARCH_CHANNEL_MANUAL_ADD_LIQUID_RESULT = SEARCH_CHANNEL_MANUAL_ADD_LIQUID + "result.";
    public static final String SEARCH_CHANNEL_MANUAL_MIX = "cmd.search.titration-pump.channel.manual.mix.";
    public static final String SEARCH_CHANNEL_MANUAL_MIX_RESULT = SEARCH_CHANNEL_MANUAL_MIX + "result.";
    /**
     * The search and set forms of "titration-pump.channel.manual.mix." differ only in their verb.
     */
    public static final String CHANNEL_MANUAL_MIX = "cmd.set.titration-pump.channel.manual.mix.";
    public static final String CHANNEL_MANUAL_MIX_RESULT = CHANNEL_MANUAL_MIX + "result.";
    public static final String CHANNEL_DAYVALUE_SETTING = "cmd.set.titration-pump.channel.dayvalue.";
    public static final String CHANNEL_DAYVALUE_SETTING_RESULT = CHANNEL_DAYVALUE_SETTING + "result.";
    public static final String SEARCH_VIDEO_COMMENT = "cmd.search.video.comment.";
    public static final String SEARCH_VIDEO_COMMENT_RESULT = SEARCH_VIDEO_COMMENT + "result.";
    public static final String SEARCH_VIDEO_INFO = "cmd.search.video.info.";
    public static final String SEARCH_VIDEO_INFO_RESULT = SEARCH_VIDEO_INFO + "result.";
    public static final String SEARCH_VIDEO_BY_VID = "cmd.search.video.by.id.";
    public static final String SEARCH_VIDEO_BY_VID_RESULT = SEARCH_VIDEO_BY_VID + "result.";
    /**
     * The add and delete commands for comments use the segments add and delete. Many other groups
     * use del, so do not assume one spelling for the delete verb.
     */
    public static final String SEARCH_ADD_VIDEO_COMMENT = "cmd.add.video.comment.";
    public static final String SEARCH_ADD_VIDEO_COMMENT_RESULT = SEARCH_ADD_VIDEO_COMMENT + "result.";
    public static final String REQUEST_DELETE_COMMENT = "cmd.delete.video.comment.";
    public static final String REQUEST_DELETE_COMMENT_RESULT = REQUEST_DELETE_COMMENT + "result.";
    public static final String SEARCH_ADD_VIDEO_LIKE = "cmd.add.video.like.";
    public static final String SEARCH_ADD_VIDEO_LIKE_RESULT = SEARCH_ADD_VIDEO_LIKE + "result.";
    public static final String SEARCH_CANCEL_VIDEO_LIKE = "cmd.cancel.video.like.";
    public static final String SEARCH_CANCEL_VIDEO_LIKE_RESULT = SEARCH_CANCEL_VIDEO_LIKE + "result.";
    /**
     * The cancel command's field is spelled SHOUCSNG, while its reply field is spelled
     * REQUEST_CANCEL_VIDEO_SHOUCANG_RESULT. Search for both spellings when tracing this pair.
     */
    public static final String REQUEST_ADD_VIDEO_SHOUCANG = "cmd.add.favorite.";
    public static final String REQUEST_ADD_VIDEO_SHOUCANG_RESULT = REQUEST_ADD_VIDEO_SHOUCANG + "result.";
    public static final String REQUEST_CANCEL_VIDEO_SHOUCSNG = "cmd.delete.favorite.";
    public static final String REQUEST_CANCEL_VIDEO_SHOUCANG_RESULT = REQUEST_CANCEL_VIDEO_SHOUCSNG + "result.";
    public static final String SEARCH_FAVORITE_VIDEO_INFO = "cmd.search.favorite.";
    public static final String SEARCH_FAVORITE_VIDEO_INFO_RESULT = SEARCH_FAVORITE_VIDEO_INFO + "result.";
    public static final String SET_SCENE_NAME = "cmd.set.auto.name.";
    public static final String SET_SCENE_NAME_RESULT = SET_SCENE_NAME + "result.";
    public static final String REMOVE_SELF = "cmd.del.auto.self.";
    public static final String REMOVE_SELF_RESULT = REMOVE_SELF + "result.";
    /**
     * "cmd.set.auto.cycle.parm." and "cmd.set.auto.repeat.parm." differ only in the fourth
     * segment, and each has its own reply.
     */
    public static final String SET_PARM = "cmd.set.auto.cycle.parm.";
    public static final String SET_PARM_RESULT = SET_PARM + "result.";
    public static final String REPEAT_PARM = "cmd.set.auto.repeat.parm.";
    public static final String REPEAT_PARM_RESULT = REPEAT_PARM + "result.";
    /**
     * Both tip-off commands share "cmd.tip.off." and differ in the final segment, video or
     * comment.
     */
    public static final String REPORT_VIDEO = "cmd.tip.off.video.";
    public static final String REPORT_VIDEO_RESULT = REPORT_VIDEO + "result.";
    public static final String REPORT_COMMENT = "cmd.tip.off.comment.";
    public static final String REPORT_COMMENT_RESULT = REPORT_COMMENT + "result.";
    public static final String QUERY_DELETE_COMMENT_OR_VIDEO = "cmd.delete.video.info.";
    public static final String QUERY_DELETE_COMMENT_OR_VIDEO_RESULT = QUERY_DELETE_COMMENT_OR_VIDEO + "result.";
    /**
     * The reply field for this command, ADD_CHANGE_WATER_PLAN_RESULT, is declared further down
     * with the other awc commands. Both are constant expressions, so their order in the file does
     * not matter.
     */
    public static final String ADD_CHANGE_WATER_PLAN = "cmd.add.awc.plan.";
    public static final String CONTROLLER_LIST = "cmd.refresh.controller.list.";
    public static final String CONTROLLER_LIST_RESULT = CONTROLLER_LIST + "result.";
    /**
     * These use "channel-nickname" with a hyphen, while other groups use "channel.nickname". The
     * two forms are different strings and do not match each other.
     */
    public static final String READ_TITRATION_PUMP_NICKNAME = "cmd.search.titration-pump.nickname.";
    public static final String READ_TITRATION_PUMP_NICKNAME_RESULT = READ_TITRATION_PUMP_NICKNAME + "result.";
    public static final String SET_TITRATION_PUMP_NICKNAME = "cmd.set.titration-pump.nickname.";
    public static final String SET_TITRATION_PUMP_NICKNAME_RESULT = SET_TITRATION_PUMP_NICKNAME + "result.";
    public static final String READ_TITRATIONPUMP_CHANNEL_NICKNAME = "cmd.search.titration-pump.channel-nickname.";
    public static final String READ_TITRATIONPUMP_CHANNEL_NICKNAME_RESULT = READ_TITRATIONPUMP_CHANNEL_NICKNAME + "result.";
    public static final String SET_TITRATIONPUMP_CHANNEL_NICKNAME = "cmd.set.titration-pump.channel-nickname.";
    public static final String SET_TITRATIONPUMP_CHANNEL_NICKNAME_RESULT = SET_TITRATIONPUMP_CHANNEL_NICKNAME + "result.";
    /**
     * Each of these titration strings is 20 characters of 0s and 1s.
     * TITRATION_PUMPCHANNELNICKNAME_BITS and TITRATION_DEMO_CHANNEL_SEARCH hold identical text.
     */
    public static final String TITRATION_PUMPMODEL_BITS = "00000000000010011001";
    public static final String TITRATION_PUMPMODEL_MANUAL_AND_ANTUOMATIC_BITS = "00010000000000000011";
    public static final String TITRATIONPUMP_LIQUID_DETAIL_BITS = "00000001000010001011";
    public static final String TITRATION_PUMPCHANNEL_AUTOMATIC_DETAIL_BITS = "00000000011111101011";
    public static final String TITRATION_PUMPCHANNEL_CUSTOMER_DETAIL_BITS = "01000000000011101011";
    public static final String TITRATION_PUMPCHANNELNICKNAME_BITS = "00000000000000000001";
    public static final String TITRATION_DEMO_CHANNEL_SEARCH = "00000000000000000001";
    /**
     * The titration version search and update commands each have their own reply, built by
     * appending "result.".
     */
    public static final String SEARCH_TITRATION_VERSION = "cmd.search.titration-pump.version.";
    public static final String SEARCH_TITRATION_VERSION_RESULT = SEARCH_TITRATION_VERSION + "result.";
    public static final String UPATE_TITRATION_PUMP_VERSION = "cmd.update.titration-pump.version.";
    public static final String UPATE_TITRATION_PUMP_VERSION_RESULT = UPATE_TITRATION_PUMP_VERSION + "result.";
    /**
     * No _RESULT constant is declared for this notify command. The same holds for
     * TITRATIONPUMP_ALERT, NOTIFY_SENSOR_ALARM and MONITOR_DROPPED.
     */
    public static final String MUTISWITCHALERT_ALERT = "cmd.notify.mutil-switch.alarm.";
    /**
     * SEARCH_ADDED_EQUIMENT_BITS, declared near the top, has a similar name but is a 5-digit
     * string, not a command.
     */
    public static final String SEARCH_ADDED_EQUIMENT = "cmd.search.added.device.list.";
    public static final String SEARCH_ADDED_EQUIMENT_RESULT = SEARCH_ADDED_EQUIMENT + "result.";
    public static final String ID = "id";
    public static final String INDEX = "index";
    public static final String MYCOUNT = "myCount";
    /**
     * The field is named URI but holds "url".
     */
    public static final String URI = "url";
    public static final String IS_SWITCH = "is_switch";
    public static final String HIERARCHY = "Hierarchy";
    public static final String NAME = "name";
    public static final String NICKNAME = "nickname";
    public static final String IS_ADD = "isadd";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DEVICETYPE = "deviceType";
    public static final String PLACE = "place";
    public static final String POSITION = "position";
    public static final String MODE = "mode";
    /**
     * The literals differ in casing style: "lastUserName" and "lastPassWord". PASSWORD below is a
     * separate key, "password".
     */
    public static final String LASTUSERNAME = "lastUserName";
    public static final String LASTUSERPASSWORD = "lastPassWord";
    public static final String PASSWORD = "password";
    public static final String LOGINSTATUS = "loginStatus";
    public static final String CUSTOMPARAMS = "customParams";
    /**
     * UPLOAD_PRIVKEY, declared further down, holds the same "privKey". Either constant matches the
     * same stored key.
     */
    public static final String PRIVKEY = "privKey";
    /**
     * The reply is "cmd.auth.report.token.result.". The auth segment also appears in ADD_MOINTOR
     * and DELETE_MOINTOR.
     */
    public static final String UPLOAD_TOKEN = "cmd.auth.report.token.";
    public static final String UPLOAD_TOKEN_RESULT = UPLOAD_TOKEN + "result.";
    /**
     * Its reply, SEARCH_MESSAGE_RESULT, is declared a few fields later, after the read and delete
     * message commands.
     */
    public static final String SEARCH_MESSAGE = "cmd.search.msg.";
    /**
     * "login" has no cmd prefix and no trailing dot, unlike the command strings.
     */
    public static final String XMPP_LOGIN = "login";
    public static final String CHECK_IS_READ_MSG = "cmd.exist.unread.msg.";
    public static final String CHECK_IS_READ_MSG_RESULT = CHECK_IS_READ_MSG + "result.";
    public static final String READ_MSG = "cmd.read.msg.";
    public static final String READ_MSG_RESULT = READ_MSG + "result.";
    public static final String DELETE_MESSAGE = "cmd.delete.msg.";
    public static final String DELETE_MESSAGE_RESULT = DELETE_MESSAGE + "result.";
    public static final String SEARCH_MESSAGE_RESULT = SEARCH_MESSAGE + "result.";
    public static final String TYPE = "type";
    public static final String TITRATIONPUMP_ALERT = "cmd.notify.titration-pump.alarm.";
    public static final String CID = "cid";
    public static final String EXPIRATION = "expiration";
    public static final String SP04_PUMP_MODEL = "sp04_pump_model";
    public static final String EC_VALUE = "ec_value";
    /**
     * Stores under "is_first". ISFIRST, further down, uses "isFirst", a separate key.
     */
    public static final String IS_FIRST = "is_first";
    public static final String SENSORINFO = "sensorinfo";
    public static final String SENSORS = "sensors";
    public static final String Sensor_Units = "sensorUnits";
    public static final String UNITID = "unitID";
    public static final String INDVPARM = "indvParm";
    public static final String FLUID = "fluid";
    public static final String LIVE = "live";
    public static final String ARR = "arr";
    /**
     * These sensor commands mix verbs (search, set) with objects such as self, nickname,
     * history-state, live-state and coeff. SEARCH_SENSOR_COEFF equals SELECT_COEFF, declared
     * further down, and the two replies are equal as well.
     */
    public static final String SEARCH_SENSOR = "cmd.search.sensor.self.";
    public static final String SEARCH_SENSOR_RESULT = SEARCH_SENSOR + "result.";
    public static final String SEARCH_SENSOR_NICKNAME = "cmd.search.sensor.nickname.";
    public static final String SEARCH_SENSOR_NICKNAME_RESULT = SEARCH_SENSOR_NICKNAME + "result.";
    public static final String SEARCH_SENSOR_HISTORY_STATE = "cmd.search.sensor.history-state.";
    public static final String SEARCH_SENSOR_HISTORY_STATE_RESULT = SEARCH_SENSOR_HISTORY_STATE + "result.";
    public static final String SEARCH_SENSOR_LIVE_STATE = "cmd.search.sensor.live-state.";
    public static final String SEARCH_SENSOR_LIVE_STATE_RESULT = SEARCH_SENSOR_LIVE_STATE + "result.";
    public static final String SEARCH_SENSOR_COEFF = "cmd.search.sensor.coeff.";
    public static final String SEARCH_SENSOR_COEFF_RESULT = SEARCH_SENSOR_COEFF + "result.";
    public static final String SET_SENSOR_STATE = "cmd.set.sensor.switch.state.";
    public static final String SET_SENSOR_STATE_RESULT = SET_SENSOR_STATE + "result.";
    public static final String SET_SENSOR_NICKNAME = "cmd.set.sensor.nickname.";
    public static final String SET_SENSOR_NICKNAME_RESULT = SET_SENSOR_NICKNAME + "result.";
    public static final String SET_SENSOR_COEFF = "cmd.set.sensor.coeff.";
    public static final String SET_SENSOR_COEFF_RESULT = SET_SENSOR_COEFF + "result.";
    /**
     * The sensorunit commands use "sensorunit" as a single segment. The sensor commands just above
     * use "sensor", so "cmd.search.sensor." is not a prefix of any command here.
     */
    public static final String SEARCH_SENSOR_UNIT = "cmd.search.sensorunit.self.";
    public static final String SEARCH_SENSOR_UNIT_RESULT = SEARCH_SENSOR_UNIT + "result.";
    public static final String SET_SENSOR_UNIT_NICKNAME = "cmd.set.sensorunit.nickname.";
    public static final String SET_SENSOR_UNIT_NICKNAME_RESULT = SET_SENSOR_UNIT_NICKNAME + "result.";
    public static final String ADD_SENSOR_UNIT = "cmd.add.sensorunit.self.";
    public static final String ADD_SENSOR_UNIT_RESULT = ADD_SENSOR_UNIT + "result.";
    public static final String DELETE_SENSOR_UNIT = "cmd.del.sensorunit.self.";
    public static final String DELETE_SENSOR_UNIT_RESULT = DELETE_SENSOR_UNIT + "result.";
    /**
     * The awc group (change water) runs from here through MODIFY_CHANGE_WATER_PLAN_RESULT, apart
     * from ADD_CHANGE_WATER_PLAN, which is declared earlier.
     */
    public static final String SEARCH_CHANGE_WATER = "cmd.search.awc.self.";
    public static final String SEARCH_CHANGE_WATER_RESULT = SEARCH_CHANGE_WATER + "result.";
    public static final String ADD_CHANGE_WATER = "cmd.add.awc.self.";
    public static final String ADD_CHANGE_WATER_RESULT = ADD_CHANGE_WATER + "result.";
    public static final String DELETE_CHANGE_WATER = "cmd.del.awc.self.";
    public static final String DELETE_CHANGE_WATER_RESULT = DELETE_CHANGE_WATER + "result.";
    /**
     * This set command writes "workparms" while READ_CHANGE_WATER_PARAM searches "liveparms". The
     * two segments differ.
     */
    public static final String SET_CHANGE_WATER_PARAM = "cmd.set.awc.workparms.";
    public static final String SET_CHANGE_WATER_PARAM_RESULT = SET_CHANGE_WATER_PARAM + "result.";
    public static final String DEL_CHANGE_WATER_PLAN = "cmd.del.awc.plan.";
    public static final String DEL_CHANGE_WATER_PLAN_RESULT = DEL_CHANGE_WATER_PLAN + "result.";
    public static final String ADD_CHANGE_WATER_PLAN_RESULT = ADD_CHANGE_WATER_PLAN + "result.";
    public static final String READ_CHANGE_WATER_PARAM = "cmd.search.awc.liveparms.";
    public static final String READ_CHANGE_WATER_PARAM_RESULT = READ_CHANGE_WATER_PARAM + "result.";
    public static final String SET_CHANGE_WATER_NICK = "cmd.set.awc.nickname.";
    public static final String SET_CHANGE_WATER_NICK_RESULT = SET_CHANGE_WATER_NICK + "result.";
    public static final String SEARCH_CHANGE_WATER_VER = "cmd.search.awc.version.";
    public static final String SEARCH_CHANGE_WATER_VER_RESULT = SEARCH_CHANGE_WATER_VER + "result.";
    public static final String UPDATE_CHANGE_WATER_VER = "cmd.update.awc.version.";
    public static final String UPDATE_CHANGE_WATER_VER_RESULT = UPDATE_CHANGE_WATER_VER + "result.";
    public static final String SEARCH_CHANGE_WATER_PLAN = "cmd.search.awc.plan.";
    public static final String SEARCH_CHANGE_WATER_PLAN_RESULT = SEARCH_CHANGE_WATER_PLAN + "result.";
    public static final String MANUAL_CHANGE_WATER_PUMP = "cmd.set.awc.pump.manual.";
    public static final String MANUAL_CHANGE_WATER_PUMP_RESULT = MANUAL_CHANGE_WATER_PUMP + "result.";
    public static final String MODIFY_CHANGE_WATER_PLAN = "cmd.set.awc.plan.";
    public static final String MODIFY_CHANGE_WATER_PLAN_RESULT = MODIFY_CHANGE_WATER_PLAN + "result.";
    /**
     * The titration-pump add and del commands end in "self.", and the channel add puts "channel."
     * before "self.".
     */
    public static final String ADD_TITRATION_PUMP = "cmd.add.titration-pump.self.";
    public static final String ADD_TITRATION_PUMP_RESULT = ADD_TITRATION_PUMP + "result.";
    public static final String DELETE_TITRATION_PUMP = "cmd.del.titration-pump.self.";
    public static final String DELETE_TITRATION_PUMP_RESULT = DELETE_TITRATION_PUMP + "result.";
    public static final String ADD_TITRATION_PUMP_CHANNEL = "cmd.add.titration-pump.channel.self.";
    public static final String ADD_TITRATION_PUMP_CHANNEL_RESULT = ADD_TITRATION_PUMP_CHANNEL + "result.";
    public static final String SEARCH_TITRATION_PUMP_CHANNEL = "cmd.search.titration-pump.channel.self.";
    public static final String SEARCH_TITRATION_PUMP_CHANNEL_RESULT = SEARCH_TITRATION_PUMP_CHANNEL + "result.";
    public static final String SEARCH_TITRATION_CHANNEL_SWITCH_PARAM = "cmd.search.titration-pump.channel.switch.parms.";
    public static final String SEARCH_TITRATION_CHANNEL_SWITCH_PARAM_RESULT = SEARCH_TITRATION_CHANNEL_SWITCH_PARAM + "result.";
    /**
     * These plain keys (maxInt, minInt, high, low, st, state, runState, rtState) are short
     * literals. STATE is also equal to UPLOAD_ADDRESS_STATE, declared further down.
     */
    public static final String MAXINT = "maxInt";
    public static final String MININT = "minInt";
    public static final String HIGH = "high";
    public static final String LOW = "low";
    public static final String ST = "st";
    public static final String STATE = "state";
    public static final String RUNSTATE = "runState";
    public static final String RTSTATE = "rtState";
    public static final String ISNEEDREFRESH = "isneedrefresh";
    public static final String IS_ME = "is_me";
    /**
     * SUCCESS is lowercase "success" while LOGINSIGNSUCCESS is "LOGINSUCCESS". String equality is
     * case-sensitive, so the two never match each other.
     */
    public static final String SUCCESS = "success";
    public static final String LOGINSIGNSUCCESS = "LOGINSUCCESS";

    public static final String IS_FROM_HOME = "is_from_home";

    /**
     * This is another non-final shared field, starting as "Device". It has the same visibility
     * rules as SCENES_NAME.
     */
    public static String DEVICE_NAME = "Device";
    public static final String IS_KICK_OOF = "is_kick_off";
    public static final String IS_FROM_CONDUCTCALI = "is_from_conduct_cali";
    public static final String REPEAT_WEEK = "repeat_week";
    public static final String SCENE_NAME = "scene_name";
    public static final String DIRPATH = "dirPath";
    public static final String FILES = "files";
    public static final String FILETITLE = "fileTitle";
    public static final String FILEDESCRIPTION = "fileDescription";
    public static final String FILEURL = "fileUrl";
    public static final String SIGN = "sign";
    public static final String LINKURL = "linkUrl";
    public static final String NICKUSERNAME = "guest_login_example";
    public static final String NICKUSERPASSWORD = "YOUR_ANONYMOUS_PASSWORD";
    public static final String NICKVISIT = "anonymous";
    /**
     * DOMAIN is a key literal, "domain", not an address. HOST just below holds the address itself.
     */
    public static final String DOMAIN = "domain";
    /**
     * Resolved once, while the class initializes, through host(). Reading HOST starts that
     * initialization, which runs every static initializer in the class in textual order, including
     * the MyApplication call in PATH_CACHE. If initialization throws, the first access fails with
     * ExceptionInInitializerError and every later access fails with NoClassDefFoundError.
     */
    public static final String HOST = host("203.0.113.10");
    public static final String SERVICE_NAME = "service.example";
    /**
     * Always 1, since it is final.
     */
    public static final int REGION = 1;
    /**
     * A mutable flag starting false, shared by every reader and written without synchronization.
     * It has the same visibility rules as SCENES_NAME.
     */
    public static boolean commFlag = false;
    public static final String UPDATE_USER_INFO = "cmd.update.user.info.";
    public static final String UPDATE_USER_INFO_RESULT = UPDATE_USER_INFO + "result.";
    public static final String QUERY_USER_INFO = "cmd.search.user.info.";
    public static final String QUERY_USER_INFO_RESULT = QUERY_USER_INFO + "result.";
    /**
     * The photo-directory search is a separate command from the user-info search above, and each
     * has its own reply.
     */
    public static final String QUERY_USER_HEAD = "cmd.search.user.photo.dir.";
    public static final String QUERY_USER_HEAD_RESULT = QUERY_USER_HEAD + "result.";
    /**
     * Built once from the external storage root's absolute path, with two fixed folder names
     * appended using File.separator. This only forms the path string; it does not create the
     * folders.
     */
    public static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ExampleVendor" + File.separator + "AquariumCloud2";
    /**
     * Calls MyApplication.getInstance().getCacheDir() while the class initializes, then appends
     * "data". If that instance is not yet available when AppConstants is first initialized,
     * initialization fails, and the class stays unusable for the rest of the process.
     */
    public static final String PATH_CACHE = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

    public static final String TIME_SCENE_LOG = "cmd.search.auto.log.time.";
    public static final String TIME_SCENE_LOG_RESULT = TIME_SCENE_LOG + "result.";
    public static final String TIME_CLEAR_SCENE_LOG = "cmd.del.auto.log.time.";
    public static final String TIME_CLEAR_SCENE_LOG_RESULT = TIME_CLEAR_SCENE_LOG + "result.";
    /**
     * This notify string ends without a dot, unlike most commands, and no reply constant is
     * declared for it.
     */
    public static final String NOTIFICATION_ACOOUNT_IS_LOGIN = "cmd.notify.user.logout";
    public static final String TITRATION_PUMP_CHANNELS = "titrationPumpChannels";
    public static final String QUICK_CONNECT_PATH = "quick_connect_path";
    public static final String DEVICE_ID = "device_id";
    public static final String GROUP_INDEX = "groupIndex";
    public static final String QUERY_MONITOR_VERSION = "cmd.search.controller.version.";
    public static final String QUERY_MONITOR_VERSION_RESULT = QUERY_MONITOR_VERSION + "result.";
    public static final String QUERY_MONITOR_SCENE_INFO = "cmd.search.controller.scene.";
    public static final String QUERY_MONITOR_SCENE_INFO_RESULT = QUERY_MONITOR_SCENE_INFO + "result.";
    /**
     * The third segment is "common" and "controller" follows it. This differs from the
     * "cmd.search.controller.scene." form just above.
     */
    public static final String SET_MONITOR_SCENE_COMMON = "cmd.set.common.controller.";
    public static final String SET_MONITOR_SCENE_COMMON_RESULT = SET_MONITOR_SCENE_COMMON + "result.";
    public static final String QUERY_SENSOR_LIST = "cmd.search.sensor.list.";
    public static final String QUERY_SENSOR_LIST_RESULT = QUERY_SENSOR_LIST + "result.";
    public static final String UPDATE_MONITOR_VERSION = "cmd.update.controller.version.";
    public static final String UPDATE_MONITOR_VERSION_RESULT = UPDATE_MONITOR_VERSION + "result.";
    public static final String IS_F4 = "is_f4";
    public static final String LOCATION = "location";
    public static final String TO_WORK_DETAIL_TYPE = "to_work_detail_type";
    public static final String USER_PREF = "cmd.search.user.pref.";
    public static final String USER_PREF_RESULT = USER_PREF + "result.";
    public static final String USER_UPDATE_PREF = "cmd.update.user.pref.";
    public static final String USER_UPDATE_PREF_RESULT = USER_UPDATE_PREF + "result.";
    /**
     * These three are 0-and-1 strings of different lengths: 17, 13 and 16 characters, in
     * declaration order.
     */
    public static final String HOME_PAGE_INFO = "11101111110100110";
    public static final String MY_HOME_INFO = "0011111110110";
    public static final String MY_PAGE_INFO = "1101100000010010";
    /**
     * SIGNAURE and SIGNATURE both hold "signature", so a switch on strings cannot use both as case
     * labels, because Java rejects duplicate case values.
     */
    public static final String USER_NAME = "userName";
    public static final String SIGNAURE = "signature";
    public static final String BIRTTH = "birth";
    public static final String SEX = "sex";
    public static final String HEADURL = "headurl";
    public static final String SIGNATURE = "signature";
    public static final String COUNTRY_CODE = "country_code";
    /**
     * The value keeps the "mailto:" scheme in front of the address, so it is in URI form rather
     * than a bare address.
     */
    public static final String EMAILADDRESS = "mailto:feedback@mail.example";
    public static final String LAST_NAME = "last_name";
    public static final String COUNTRY_CITY = "country_city";
    public static final String PHONE = "phone";
    public static final String HWST = "hwst";
    /**
     * These version keys are "hwVer", "cVer" and "sVer". The field names (HARD_SVER, OLD_SVER,
     * NEW_SVER) are not the literals stored.
     */
    public static final String HARD_SVER = "hwVer";
    public static final String OLD_SVER = "cVer";
    public static final String NEW_SVER = "sVer";
    public static final String SN = "sn";
    public static final String VIDEOURL = "videoUrl";
    public static final String IMGURL = "imgUrl";
    public static final String IMAGE_PATH = "image_path";
    public static final String VID = "vid";
    public static final String TOKEN = "token";
    public static final String LINKAGE_SWITCH_STATE = "cmd.set.auto.switch.state.";
    public static final String LINKAGE_SWITCH_STATE_RESULT = LINKAGE_SWITCH_STATE + "result.";
    /**
     * START_TIME is camelCase "startTime" but END_TIME is "end_time". Write each exactly as given.
     */
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "end_time";
    public static final String WORK_MODE = "workMode";
    public static final String SWITCH_STATE = "switchState";
    public static final String TITRATION_PUMP_AUTOMODE_IS_USE_CUSTOM_SET = "cmd.set.titration-pump.channel-is-use-custom.";
    public static final String TITRATION_PUMP_AUTOMODE_IS_USE_CUSTOM_SET_RESULT = TITRATION_PUMP_AUTOMODE_IS_USE_CUSTOM_SET + "result.";
    /**
     * The yun-pump group runs through SET_YUN_PUMP_CHANNEL_ZERO_TOTALTIMES_RESULT. Each channel
     * command has "yun-pump.channel." after the verb.
     */
    public static final String SET_YUN_PUMP_NICK = "cmd.set.yun-pump.nickname.";
    public static final String SET_YUN_PUMP_NICK_RESULT = SET_YUN_PUMP_NICK + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_DIR = "cmd.set.yun-pump.channel.dir.";
    public static final String SET_YUN_PUMP_CHANNEL_DIR_RESULT = SET_YUN_PUMP_CHANNEL_DIR + "result.";
    public static final String SEARCH_YUN_PUMP_CHANNEL_TUBEPARM = "cmd.search.yun-pump.channel.tubeparm.";
    public static final String SEARCH_YUN_PUMP_CHANNEL_TUBEPARM_RESULT = SEARCH_YUN_PUMP_CHANNEL_TUBEPARM + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_TUBE_LIFE = "cmd.set.yun-pump.channel.tube.life.";
    public static final String SET_YUN_PUMP_CHANNEL_TUBE_LIFE_RESULT = SET_YUN_PUMP_CHANNEL_TUBE_LIFE + "result.";
    public static final String ADD_YUN_PUMP = "cmd.add.yun-pump.self.";
    public static final String ADD_YUN_PUMP_RESULT = ADD_YUN_PUMP + "result.";
    public static final String DEL_YUN_PUMP = "cmd.del.yun-pump.self.";
    public static final String DEL_YUN_PUMP_RESULT = DEL_YUN_PUMP + "result.";
    public static final String SEARCH_YUN_PUMP_CHANNEL = "cmd.search.yun-pump.channel.self.";
    public static final String SEARCH_YUN_PUMP_CHANNEL_RESULT = SEARCH_YUN_PUMP_CHANNEL + "result.";
    public static final String SEARCH_YUN_PUMP_CHANNEL_RTPARM = "cmd.search.yun-pump.channel.rtparm.";
    public static final String SEARCH_YUN_PUMP_CHANNEL_RTPARM_RESULT = SEARCH_YUN_PUMP_CHANNEL_RTPARM + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_WORKPARM = "cmd.set.yun-pump.channel.workparm.";
    public static final String SET_YUN_PUMP_CHANNEL_WORKPARM_RESULT = SET_YUN_PUMP_CHANNEL_WORKPARM + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_MODERUN = "cmd.set.yun-pump.channel.moderun.";
    public static final String SET_YUN_PUMP_CHANNEL_MODERUN_RESULT = SET_YUN_PUMP_CHANNEL_MODERUN + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_MANUAL = "cmd.set.yun-pump.channel.manual.";
    public static final String SET_YUN_PUMP_CHANNEL_MANUAL_RESULT = SET_YUN_PUMP_CHANNEL_MANUAL + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_NICK = "cmd.set.yun-pump.channel.nickname.";
    public static final String SET_YUN_PUMP_CHANNEL_NICK_RESULT = SET_YUN_PUMP_CHANNEL_NICK + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_WORKMODE = "cmd.set.yun-pump.channel.workmode.";
    public static final String SET_YUN_PUMP_CHANNEL_WORKMODE_RESULT = SET_YUN_PUMP_CHANNEL_WORKMODE + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_COEFF = "cmd.set.yun-pump.channel.coeff.";
    public static final String SET_YUN_PUMP_CHANNEL_COEFF_RESULT = SET_YUN_PUMP_CHANNEL_COEFF + "result.";
    public static final String SEARCH_YUN_PUMP_VER = "cmd.search.yun-pump.version.";
    public static final String SEARCH_YUN_PUMP_VER_RESULT = SEARCH_YUN_PUMP_VER + "result.";
    public static final String UPDATE_YUN_PUMP_VER = "cmd.update.yun-pump.version.";
    public static final String UPDATE_YUN_PUMP_VER_RESULT = UPDATE_YUN_PUMP_VER + "result.";
    /**
     * "zero" stands in the verb position here, as in "cmd.zero.yun-pump.channel.tube.workhours.".
     */
    public static final String SET_YUN_PUMP_CHANNEL_ZERO_WORKHOURS = "cmd.zero.yun-pump.channel.tube.workhours.";
    public static final String SET_YUN_PUMP_CHANNEL_ZERO_WORKHOURS_RESULT = SET_YUN_PUMP_CHANNEL_ZERO_WORKHOURS + "result.";
    public static final String SET_YUN_PUMP_CHANNEL_ZERO_TOTALTIMES = "cmd.zero.yun-pump.channel.totaltimes.";
    public static final String SET_YUN_PUMP_CHANNEL_ZERO_TOTALTIMES_RESULT = SET_YUN_PUMP_CHANNEL_ZERO_TOTALTIMES + "result.";
    public static final String VOLUME = "volume";
    public static final String ALL_VOLUME = "all_volume";
    public static final String TIME = "time";
    public static final String UNIT_NAME = "unit_name";
    public static final String ALARM_TYPE = "alarmType";
    public static final String UNITS = "units";
    public static final String TEMP_NAME = "temp_name";
    /**
     * Its verb segment is "cal". STOP_SENSOR_CALIBRATION, a few fields below, uses "abort" with
     * the same "cal.sensor." tail.
     */
    public static final String SENSOR_TARGET = "cmd.cal.sensor.";
    public static final String SENSOR_TARGET_RESULT = SENSOR_TARGET + "result.";
    public static final String ATRGB = "atrgb";
    public static final String SENSOR_ALARM_SWITCH = "cmd.set.sensor.alarm.switch.";
    public static final String SENSOR_ALARM_SWITCH_RESULT = SENSOR_ALARM_SWITCH + "result.";
    public static final String STOP_SENSOR_CALIBRATION = "cmd.abort.cal.sensor.";
    public static final String STOP_SENSOR_CALIBRATION_RESULT = STOP_SENSOR_CALIBRATION + "result.";
    /**
     * The literal is "totalCount" regardless of the field name's casing.
     */
    public static final String TOTAlCOUNT = "totalCount";
    public static final String IS_MANUAL = "is_manual";
    public static final String TIME1 = "time1";
    public static final String TIME2 = "time2";
    /**
     * Sets "sensor.threshold.". SENSOR_ALARM_SWITCH sets "sensor.alarm.switch.", a separate
     * command with its own reply.
     */
    public static final String SENSOR_ALERTVALUESET = "cmd.set.sensor.threshold.";
    public static final String SENSOR_ALERTVALUESET_RESULT = SENSOR_ALERTVALUESET + "result.";
    public static final String TEMP_SWITCH = "temp_switch";
    public static final String PH_NAME = "ph_name";
    public static final String PH_SWITCH = "ph_switch";
    public static final String VOLTAGE_MODEL = "voltage_model";
    public static final String SURPLUS_VOLUME = "surplusVolume";
    /**
     * These timeout and delay keys are camelCase. FREASH_DELAY, further down, holds "freshDelay"
     * in the same style.
     */
    public static final String FREASH_TIMEOUT = "freshTimeout";
    public static final String SALT_TIMEOUT = "saltTimeout";
    public static final String SALT_DELAY = "saltDelay";
    public static final String CONTRL_DISPLAY = "cmd.search.controller.display.title.";
    public static final String CONTRL_DISPLAY_RESULT = CONTRL_DISPLAY + "result.";
    /**
     * Holds the same string as SET_MONITER_DISPLAY_TITLE, declared further down, and their replies
     * are equal too. Either constant matches the same traffic, and the two cannot both be case
     * labels in one string switch.
     */
    public static final String SET_CONTRL_DISPLAY = "cmd.set.controller.display.title.";
    public static final String SET_CONTRL_DISPLAY_RESULT = SET_CONTRL_DISPLAY + "result.";
    public static final String PUSH_TEST = "cmd.test.push.";
    public static final String PUSH_TEST_RESULT = PUSH_TEST + "result.";
    public static final String EMAIL_PUSH = "cmd.set.email.push.";
    public static final String EMAIL_PUSH_RESULT = EMAIL_PUSH + "result.";
    /**
     * MODIFY_PHONE ("cmd.change.userid.to.phone.") and UPLOAD_PHONE ("cmd.change.user.phone.")
     * share the change verb but differ after it.
     */
    public static final String MODIFY_PHONE = "cmd.change.userid.to.phone.";
    public static final String MODIFY_PHONE_RESULT = MODIFY_PHONE + "result.";
    public static final String MODEL = "model";
    /**
     * Sets "auto.manual." under the scene ("auto") segment.
     */
    public static final String EXECUTE_SCENE = "cmd.set.auto.manual.";
    public static final String EXECUTE_SCENE_RESULT = EXECUTE_SCENE + "result.";
    public static final String CHANNELS = "channels";
    public static final String GROUPS = "groups";
    public static final String GROUP_NAME = "group_name";
    public static final String ROTATE_VALUE = "rotate_value";
    public static final String SENSOR_GROUP_LIST = "sensor_group_list";
    /**
     * Removal uses the verb "rm" rather than "del", so "cmd.rm.sensor.group." is its exact form.
     */
    public static final String ADD_SENSOR_TO_GROUP = "cmd.add.sensor.group.";
    public static final String ADD_SENSOR_TO_GROUP_RESULT = ADD_SENSOR_TO_GROUP + "result.";
    public static final String REMOVE_SENSOR_FROM_GROUP = "cmd.rm.sensor.group.";
    public static final String REMOVE_SENSOR_FROM_GROUP_RESULT = REMOVE_SENSOR_FROM_GROUP + "result.";
    public static final String SORT_HOME_SENSOR = "cmd.sort.home.sensor.";
    public static final String SORT_HOME_SENSOR_RESULT = SORT_HOME_SENSOR + "result.";
    public static final String NOTIFY_SENSOR_ALARM = "cmd.notify.sensor.alarm.";
    public static final String MONITOR_DROPPED = "cmd.notify.controller.alarm.";
    /**
     * This string already ends in "result." and no matching command constant is declared for it.
     */
    public static final String UPLOAD_OTA_PROGRESS = "cmd.upload.ota.progress.result.";
    public static final String DELETE_RAINFOREST_UNIT = "cmd.del.vivarium.self.";
    public static final String DELETE_RAINFOREST_UNIT_RESULT = DELETE_RAINFOREST_UNIT + "result.";
    public static final String SET_RAINFOREST_UNIT_NICK = "cmd.set.vivarium.nickname.";
    public static final String SET_RAINFOREST_UNIT_NICK_RESULT = SET_RAINFOREST_UNIT_NICK + "result.";
    /**
     * A standalone notify string ending in "result.". It is not derived from EXIT_CONTROLLER.
     */
    public static final String NOTIFY_EXIT_RESULT = "cmd.notify.exit.controller.result.";
    /**
     * Equal to PRIVKEY, "privKey".
     */
    public static final String UPLOAD_PRIVKEY = "privKey";
    public static final String UPLOAD_MONITOR_LOG = "cmd.upload.controller.log.";
    public static final String UPLOAD_MONITOR_LOG_RESULT = UPLOAD_MONITOR_LOG + "result.";
    public static final String UPLOAD_MOINTOR_LOCATION = "cmd.report.controller.location.";
    /**
     * This reply ends in "result" with no trailing dot, giving
     * "cmd.report.controller.location.result". Matching against it must use that exact form.
     */
    public static final String UPLOAD_MOINTOR_LOCATION_RESULT = UPLOAD_MOINTOR_LOCATION + "result";
    public static final String SET_MONITOR_NICK = "cmd.set.controller.nick.";
    public static final String SET_MONITOR_NICK_RESULT = SET_MONITOR_NICK + "result.";
    public static final String UPLOAD_PHONE = "cmd.change.user.phone.";
    public static final String UPLOAD_PHONE_RESULT = UPLOAD_PHONE + "result.";
    /**
     * Same literal as SET_CONTRL_DISPLAY.
     */
    public static final String SET_MONITER_DISPLAY_TITLE = "cmd.set.controller.display.title.";

    public static final String SET_MONITER_DISPLAY_TITLE_RESULT = SET_MONITER_DISPLAY_TITLE + "result.";
    /**
     * The segment is "system.time.", with no controller segment, unlike most controller commands.
     */
    public static final String MONITER_TIME_SET = "cmd.set.system.time.";
    public static final String MONITER_TIME_SET_RESULT = MONITER_TIME_SET + "result.";
    public static final String MONITOR_IS_ONLINE = "monitor_is_online";
    public static final String IS_SCAN = "is_scan";
    /**
     * The audio search and set commands differ only in their verb.
     */
    public static final String GET_AUDIO_OUTPUT_MODE = "cmd.search.controller.audio.";
    public static final String GET_AUDIO_OUTPUT_MODE_RESULT = GET_AUDIO_OUTPUT_MODE + "result.";
    public static final String SET_AUDIO_OUTPUT_MODE = "cmd.set.controller.audio.";
    public static final String SET_AUDIO_OUTPUT_MODE_RESULT = SET_AUDIO_OUTPUT_MODE + "result.";
    public static final String IS_MOBILE_TRAFFIC = "is_mobile_traffic";
    public static final String IS_RAINFOREST = "is_rainforest";
    public static final String IS_MANAGE = "is_manage";
    /**
     * 20 here and 19 for OPEN_CAMERA_PEMISSION are smaller than every other int constant except
     * REGION and the TYPE_* values.
     */
    public static final int WRITE_EXTERNAL_STORAGE_PEMISSION = 20;
    /**
     * The vcm group runs through SET_VCM_FEED_PARM_RESULT and continues with self, support and
     * version commands further down. "copy" appears as a verb only in COPY_VCM_CHANNEL_PLAN.
     */
    public static final String SEARCH_VCM_CHANNEL_PLAN = "cmd.search.vcm.channel.plan.";
    public static final String SEARCH_VCM_CHANNEL_PLAN_RESULT = SEARCH_VCM_CHANNEL_PLAN + "result.";
    public static final String SET_VCM_CHANNEL_PLAN = "cmd.set.vcm.channel.plan.";
    public static final String SET_VCM_CHANNEL_PLAN_RESULT = SET_VCM_CHANNEL_PLAN + "result.";
    public static final String SET_VCM_CHANNEL_WORKPARM = "cmd.set.vcm.channel.workparm.";
    public static final String SET_VCM_CHANNEL_WORKPARM_RESULT = SET_VCM_CHANNEL_WORKPARM + "result.";
    public static final String SET_VCM_CHANNEL_WORKMODE = "cmd.set.vcm.channel.workmode.";
    public static final String SET_VCM_CHANNEL_WORKMODE_RESULT = SET_VCM_CHANNEL_WORKMODE + "result.";
    public static final String ADD_VCM_CHANNEL_PLAN = "cmd.add.vcm.channel.plan.";
    public static final String ADD_VCM_CHANNEL_PLAN_RESULT = ADD_VCM_CHANNEL_PLAN + "result.";
    public static final String COPY_VCM_CHANNEL_PLAN = "cmd.copy.vcm.channel.plan.";
    public static final String COPY_VCM_CHANNEL_PLAN_RESULT = COPY_VCM_CHANNEL_PLAN + "result.";
    public static final String DEL_VCM_CHANNEL_PLAN = "cmd.del.vcm.channel.plan.";
    public static final String DEL_VCM_CHANNEL_PLAN_RESULT = DEL_VCM_CHANNEL_PLAN + "result.";
    public static final String SET_VCM_CHANNEL_INTENSITY_RANGE = "cmd.set.vcm.channel.intensity.range.";
    public static final String SET_VCM_CHANNEL_INTENSITY_RANGE_RESULT = SET_VCM_CHANNEL_INTENSITY_RANGE + "result.";
    public static final String SET_VCM_CHANNEL_SWITCH_STATE = "cmd.set.vcm.channel.switch.state.";
    public static final String SET_VCM_CHANNEL_SWITCH_STATE_RESULT = SET_VCM_CHANNEL_SWITCH_STATE + "result.";
    public static final String SEARCH_VCM_CHANNEL_SELF = "cmd.search.vcm.channel.self.";
    public static final String SEARCH_VCM_CHANNEL_SELF_RESULT = SEARCH_VCM_CHANNEL_SELF + "result.";
    public static final String SET_VCM_CHANNEL_NICK = "cmd.set.vcm.channel.nickname.";
    public static final String SET_VCM_CHANNEL_NICK_RESULT = SET_VCM_CHANNEL_NICK + "result.";
    public static final String SET_VCM_NICK = "cmd.set.vcm.nickname.";
    public static final String SET_VCM_NICK_RESULT = SET_VCM_NICK + "result.";
    public static final String SET_VCM_FEED_PARM = "cmd.set.vcm.feed.parm.";
    public static final String SET_VCM_FEED_PARM_RESULT = SET_VCM_FEED_PARM + "result.";
    public static final String CHANNEL_NAME = "channel_name";
    /**
     * The literal is spelled "is_qucik_conenct", and readers must use it exactly as written.
     */
    public static final String IS_QUCIK_CONENCT = "is_qucik_conenct";
    public static final String ADD_VCM_SELF = "cmd.add.vcm.self.";
    public static final String ADD_VCM_SELF_RESULT = ADD_VCM_SELF + "result.";
    public static final String SEARCH_VCM_SELF = "cmd.search.vcm.self.";
    public static final String SEARCH_VCM_SELF_RESULT = SEARCH_VCM_SELF + "result.";
    public static final String DEL_VCM_SELF = "cmd.del.vcm.self.";
    public static final String DEL_VCM_SELF_RESULT = DEL_VCM_SELF + "result.";

    public static final String SEARCH_VCM_CHANNEL_SUPPORT_LIST = "cmd.search.vcm.support.device.";
    public static final String SEARCH_VCM_CHANNEL_SUPPORT_LIST_RESULT = SEARCH_VCM_CHANNEL_SUPPORT_LIST + "result.";
    public static final String BACK_LABELS = "back_labels";
    /**
     * The update reply field is spelled UPDATE_VCM_VER_RESLUT, but its value is still
     * "cmd.update.vcm.version.result.".
     */
    public static final String SEARCH_VCM_VER = "cmd.search.vcm.version.";
    public static final String SEARCH_VCM_VER_RESULT = SEARCH_VCM_VER + "result.";
    public static final String UPDATE_VCM_VER = "cmd.update.vcm.version.";
    public static final String UPDATE_VCM_VER_RESLUT = UPDATE_VCM_VER + "result.";
    public static final String CT = "ct";
    public static final String IMPROVEPROGRAM = "improveProgram";
    /**
     * The same value as SEARCH_SENSOR_COEFF, "cmd.search.sensor.coeff.", and the replies match as
     * well.
     */
    public static final String SELECT_COEFF = "cmd.search.sensor.coeff.";
    public static final String SELECT_COEFF_RESULT = SELECT_COEFF + "result.";
    public static final String SPEED_MODE = "speed_mode";
    public static final String SPEED = "speed";
    public static final String MAC = "mac";

    public static final String BITMAP = "bitmap";

    /**
     * The literal is "is_grom_group_manage", which differs from the field name.
     */
    public static final String IS_FROM_GROUP_MANAGE = "is_grom_group_manage";
    public static final String IS_FROM_SENSOR_CHANNEL = "is_from_sensor_channel";
    /**
     * A string "0", not an int. Compare it with equals against string fields.
     */
    public static final String ZERO = "0";
    /**
     * The history-alarm commands differ in small segments: "cmd.del.history-alarm." against
     * "cmd.del.all.history-alarm.", and "cmd.read.history-alarm." against
     * "cmd.read.all.history-alarm.". Only exact matches separate them.
     */
    public static final String DELETE_HISTORY_ALARM = "cmd.del.history-alarm.";
    public static final String DELETE_HISTORY_ALARM_RESULT = DELETE_HISTORY_ALARM + "result.";
    public static final String READ_ALARM = "cmd.read.history-alarm.";
    public static final String READ_ALARM_RESULT = READ_ALARM + "result.";
    public static final String HISTORY_ALARM = "cmd.search.history-alarm.time.";
    public static final String HISTORY_ALARM_RESULT = HISTORY_ALARM + "result.";
    public static final String DELETE_HISTORY_ALARM_BY_TIME = "cmd.del.all.history-alarm.";
    public static final String DELETE_HISTORY_ALARM_BY_TIME_RESULT = DELETE_HISTORY_ALARM_BY_TIME + "result.";
    public static final String READ_ALL_ALARM = "cmd.read.all.history-alarm.";
    public static final String READ_ALL_ALARM_RESULT = READ_ALL_ALARM + "result.";
    /**
     * The count-based search ("history-alarm.count.") and the time-based search
     * ("history-alarm.time.") are distinct commands.
     */
    public static final String QUERY_SENSOR_ALERT_INFO_BYCOUNT = "cmd.search.history-alarm.count.";
    public static final String QUERY_SENSOR_ALERT_INFO_BYCOUNT_RESULT = QUERY_SENSOR_ALERT_INFO_BYCOUNT + "result.";
    public static final String RES = "res";
    public static final String VIDEO_ADAPTER_NUM = "video_adapter_num";
    public static final String CHANNELCOUNT = "channelCount";
    /**
     * The value ends with "/", so a name appended directly to it forms a path under that prefix.
     */
    public static final String DEFAULTBUKETNAME = "examplevendortest20160825:Icon/";
    public static final String CONTROLLERIID = "controllerId";
    public static final String DCONTROLLER = "dcontroller";
    public static final String REPEAT_INFO = "repeat_info";
    /**
     * These type codes are 11 and then 15 through 18. None of them equals any request code in this
     * class.
     */
    public static final int TYPE_HOME = 11;
    public static final int TYPE_WORK = 15;
    public static final int TYPE_ABOUT = 16;
    public static final int TYPE_ATTENTION = 17;
    public static final int TYPE_COLLECTION = 18;
    /**
     * 238 to 240 here continue TO_LOGIN_ACTIVITY (236) and TO_SET_ACTIVITY (237), which are
     * declared much further down.
     */
    public static final int TO_CREATE_SCENE_ACT = 238;
    public static final int TO_ADD_SET_NAME_ACT = 239;
    public static final int TO_ADD_DEVICE_ACT = 240;
    public static final String IS_DELETE = "is_delete";

    /**
     * 258 and 259 sit next to TO_SWITCH_MODE_SET_ACT (260) and TO_SELECT_CONTENT_ACT (261).
     */
    public static final int TO_MULTIPLE_SWITCH_ACT = 259;
    public static final int TO_POWER_UNIT_ACT = 258;
    public static final String IS_EDIT = "is_edit";
    public static final int TO_DYNAMIC_DETAILS_ACT = 266;
    public static final int TO_PUBLISH_ACT = 267;
    public static final int TO_ADD_PLAN_ACT = 262;
    public static final int TO_SELECT_CONTENT_ACT = 261;

    /**
     * 0x000000D7 equals 215, one above COLLECTION_WORK_VIDEO_DETAIL (214).
     */
    public static final int TO_USERINFO_ACT = 0x000000D7;

    public static final String CONDITIONMODE = "conditionMode";
    public static final int TO_PH_CALIBRATION_ACT = 263;
    /**
     * 0x000000DA equals 218.
     */
    public static final int TO_RAINFOREST_SET_ACT = 0x000000DA;

    /**
     * 0xE6 equals 230.
     */
    public static final int TO_QUCIK_SET_PLAN_ACT = 0xE6;

    public static final String IS_CHANGE_WATER_QUICK_PLAN = "is_change_water_quick_plan";
    public static final String NUM = "num";
    public static final String FREASH_DELAY = "freshDelay";
    public static final String IS_MAXSPECT = "is_maxspect";
    public static final String MAINT_SEARCH_STAFF = "cmd.search.maint.staff.";
    public static final String MAINT_SEARCH_STAFF_RESULT = MAINT_SEARCH_STAFF + "result.";
    /**
     * These role strings are lowercase and are matched exactly: "owner", "maint" and "access".
     */
    public static final String ROLE_OWNER = "owner";
    public static final String ROLE_MAINT = "maint";
    public static final String ROLE_ACCESS = "access";
    public static final String MAINLAMP = "mainlamp";
    /**** 获取 版本更新与历史***/
    public static final String SEARCH_VERSION_HISTORY = "cmd.search.version.history.";
    /**
     * The reply is "cmd.search.version.history.result.".
     */
    public static final String SEARCH_VERSION_HISTORY_RESULT = SEARCH_VERSION_HISTORY + "result.";
    /**
     * Server result codes are kept as strings, so compare them with equals, not as numbers. The
     * block is sorted by name, not by value. Values range from -4097 to -4151, plus -8191, and all
     * are distinct within the block. THE_UNIT_IN_USE, declared elsewhere, repeats "-4138".
     */
    public static final String RES_STATE_BUSY = "-4137";
    public static final String RES_STATE_CERTIFICATION_FAIL = "-4124";
    public static final String RES_STATE_CONTROLLER_EXIST = "-4113";
    public static final String RES_STATE_CONTROLLER_IN_ACTIVE = "-4118";
    public static final String RES_STATE_CONTROLLER_OFFLINE = "-4117";
    public static final String RES_STATE_CONTROLLER_REFUSE_BINDIN = "-4120";
    public static final String RES_STATE_CONTROLLER_TIME_OUT = "-4119";
    public static final String RES_STATE_CONTROLLER_VERSION_TOO_LOW = "-4149";
    public static final String RES_STATE_DATA_NOT_EXIST = "-4136";
    public static final String RES_STATE_DB_ERR = "-4114";
    public static final String RES_STATE_DEVICE_INVALIDE = "-4116";
    public static final String RES_STATE_FAIL = "-4097";
    public static final String RES_STATE_FRIEND_EXIST = "-4148";
    public static final String RES_STATE_HIGH_AUTHORITY_USER_IN_USE = "-4150";
    public static final String RES_STATE_INNER_ERROR = "-8191";
    public static final String RES_STATE_INPUT_FORMAT_INVALIDE = "-4140";
    public static final String RES_STATE_INVALIDE_TOKEN = "-4127";
    public static final String RES_STATE_INVALID_BLOCK_SHA1 = "-4131";
    public static final String RES_STATE_INVALID_BLOCK_SIZE = "-4134";
    public static final String RES_STATE_INVALID_FILE_SHA1 = "-4129";
    public static final String RES_STATE_INVALID_JSON = "-4099";
    public static final String RES_STATE_INVALID_MD5_VALUE = "-4147";
    public static final String RES_STATE_INVALID_VIDEO_ID = "-4135";
    public static final String RES_STATE_LOW_AUTHORITY_USER_IN_USE = "-4151";
    public static final String RES_STATE_NAME_FORMAT_INVALIDE = "-4143";
    public static final String RES_STATE_NAME_TOO_LONG = "-4142";
    public static final String RES_STATE_NAME_TOO_SHORT = "-4141";
    public static final String RES_STATE_NO_PERMISSION = "-4098";
    public static final String RES_STATE_NO_VFS_SERVER = "-4133";
    public static final String RES_STATE_NO_VRS_SERVER = "-4128";
    public static final String RES_STATE_PASSWORD_FORMAT_INVALIDE = "-4146";
    public static final String RES_STATE_PASSWORD_TOO_LONG = "-4145";
    public static final String RES_STATE_PASSWORD_TOO_SHORT = "-4144";
    public static final String RES_STATE_PHONE_EXIST = "-4139";
    public static final String RES_STATE_TOKEN_EXPIRE_TIME = "-4125";
    public static final String RES_STATE_UNFINISH_FILE_UPLOAD = "-4132";
    public static final String RES_STATE_UNIT_IS_USING = "-4138";
    public static final String RES_STATE_USER_EXIST = "-4112";
    public static final String RES_STATE_USER_INVALIDE = "-4115";
    public static final String RES_STATE_WRTITE_ERROR = "-4130";
    /**
     * The key literal is the two-letter string "IS".
     */
    public static final String IS_TO_REGISTER = "IS";
    public static final String MONITOR_REFRESH = "monitor_refresh";
    @Deprecated
    public static final String MAINT_CONTROLLER = "cmd.search.maint.controller.";
    @Deprecated
    public static final String MAINT_CONTROLLER_RESULT = MAINT_CONTROLLER + "result.";
    /**
     * The hex values 0xF1 to 0xF6 equal 241 to 246. TO_SCENE_SET_ACT continues with 247, then 249
     * to 251.
     */
    public static final int TO_CAMERA_SCAN_ACT = 0xF1;
    public static final int TO_MANUAL_INPUT_ADD_ACT = 0xF2;
    public static final int TO_SCENE_MANAGE_ACT = 0x000000F3;
    public static final int TO_ALARM_ACT = 0x000000F4;
    public static final int TO_COMMON_EDIT_ACT = 0x000000F5;
    public static final int TO_SENSOR_STATE_DETAIL_ACT = 0x000000F6;
    public static final int TO_SCENE_SET_ACT = 247;
    public static final int TO_MONITOR_DETAIL_ACT = 249;
    public static final int TO_CHANNEL_PARAMLIST_ACT = 250;
    public static final int TO_SENSROR_CHANNEL_SET_ACT = 251;
    /**
     * 0x10C equals 268, and 0xC4 on the next line equals 196.
     */
    public static final int TO_BIOLOGICAL_ACT = 0x10C;
    public static final int WORK_VIDEO_DETAIL = 0xC4;
    public static final int COLLECTION_WORK_VIDEO_DETAIL = 214;
    /**
     * The literal is "is_woek_video".
     */
    public static final String IS_WORK_VIDEO = "is_woek_video";
    public static final String VIDEO_DETAIL = "video_detail";
    public static final String VIDEO_URL = "video_url";
    /**
     * 0xFC, 0xFE, 0xFF and 0x111 equal 252, 254, 255 and 273. TO_SENSOR_SET_ACT (253) fills the
     * gap at 253.
     */
    public static final int TO_SENSOR_CHANNEL_ACT = 0xFC;
    public static final int TO_GROUP_MANAGE_ACT = 0xFE;
    public static final int TO_SELECT_PARAMS_ACT = 0xFF;
    public static final int TO_CHANGE_WATER_SET_ACT = 0x111;
    public static final int TO_CHANGE_WATER_ACT = 274;
    public static final int TO_CHANGE_WATER_TIMEOUT_ACT = 275;
    /**
     * 269 to 275 are spread over these few fields and TO_BIOLOGICAL_ACT (268).
     */
    public static final int TO_TITRATION_ACT = 269;
    public static final String NAME_LIST = "name_list";
    public static final int TO_TITRATION_CHANNEL_ACT = 272;
    public static final int TO_HOME_PAGE_ACT = 271;
    public static final int TO_VOLTAGE_CHANNEL_SET_ACT = 290;
    public static final int TO_CYCLE = 300;

    public static final int TO_SEND_VER_CODE_ACT = 270;

    public static final int TO_INTERVALS_ACT = 303;
    public static final String NO = "no";
    /**
     * The refresh and home-sensor search commands each have their own reply, built by appending
     * "result.".
     */
    public static final String REFRESH_HOMEPAGE = "cmd.refresh.homepage.";
    public static final String REFRESH_HOMEPAGE_RESULT = REFRESH_HOMEPAGE + "result.";
    public static final String SEARCH_HOME_SENSOR = "cmd.search.home.sensor.";
    public static final String SEARCH_HOME_SENSOR_RESULT = SEARCH_HOME_SENSOR + "result.";
    /**
     * The elamp commands use set and exit for autodemo. "autodemo." and "auto." end at different
     * dots, so neither is a prefix of the other.
     */
    public static final String SEARCH_MAXSPECT_ELAMP_RUNINFO = "cmd.search.maxspect.elamp.runinfo.";
    public static final String SEARCH_MAXSPECT_ELAMP_RUNINFO_RESULT = SEARCH_MAXSPECT_ELAMP_RUNINFO + "result.";
    public static final String SET_MAXSPECT_ELAMP_AUTODEMO = "cmd.set.maxspect.elamp.autodemo.";
    public static final String SET_MAXSPECT_ELAMP_AUTODEMO_RESULT = SET_MAXSPECT_ELAMP_AUTODEMO + "result.";
    public static final String EXIT_MAXSPECT_ELAMP_AUTODEMO = "cmd.exit.maxspect.elamp.autodemo.";
    public static final String EXIT_MAXSPECT_ELAMP_AUTODEMO_RESULT = EXIT_MAXSPECT_ELAMP_AUTODEMO + "result.";

    public static final String SET_MAXSPECT_ELAMP_RUNMODE = "cmd.set.maxspect.elamp.runmode.";
    public static final String SET_MAXSPECT_ELAMP_RUNMODE_RESULT = SET_MAXSPECT_ELAMP_RUNMODE + "result.";
    public static final String SET_MAXSPECT_ELAMP_ATMANUAL = "cmd.set.maxspect.elamp.atmanual.";
    public static final String SET_MAXSPECT_ELAMP_ATMANUAL_RESULT = SET_MAXSPECT_ELAMP_ATMANUAL + "result.";
    public static final String SEARCH_MAXSPECT_TE_INFO = "cmd.search.maxspect.te.info.";
    public static final String SEARCH_MAXSPECT_TE_INFO_RESULT = SEARCH_MAXSPECT_TE_INFO + "result.";
    /**
     * add, del, clear and set all act on "elamp.auto.". Only the verb segment tells them apart, so
     * compare whole strings.
     */
    public static final String ADD_MAXSPECT_ELAMP_AUTO_PARAM = "cmd.add.maxspect.elamp.auto.";
    public static final String ADD_MAXSPECT_ELAMP_AUTO_PARAM_RESULT = ADD_MAXSPECT_ELAMP_AUTO_PARAM + "result.";
    public static final String DEL_MAXSPECT_ELAMP_AUTO_PARAM = "cmd.del.maxspect.elamp.auto.";
    public static final String DEL_MAXSPECT_ELAMP_AUTO_PARAM_RESULT = DEL_MAXSPECT_ELAMP_AUTO_PARAM + "result.";
    public static final String CLEAR_MAXSPECT_ELAMP_AUTO_PARAM = "cmd.clear.maxspect.elamp.auto.";
    public static final String CLEAR_MAXSPECT_ELAMP_AUTO_PARAM_RESULT = CLEAR_MAXSPECT_ELAMP_AUTO_PARAM + "result.";
    public static final String SET_MAXSPECT_ELAMP_AUTO = "cmd.set.maxspect.elamp.auto.";
    public static final String SET_MAXSPECT_ELAMP_AUTO_RESULT = SET_MAXSPECT_ELAMP_AUTO + "result.";
    public static final String SET_MAXSPECT_ELAMP_MAINMANUAL = "cmd.set.maxspect.elamp.mainmanual.";
    public static final String SET_MAXSPECT_ELAMP_MAINMANUAL_RESULT = SET_MAXSPECT_ELAMP_MAINMANUAL + "result.";
    /**
     * 280 to 283 are spread over this group and the mmc commands.
     */
    public static final int TO_MAXSPECT_AUTO_EDIT_ACT = 280;
    public static final int TO_MAXSPECT_LIGHT_ACT = 281;
    public static final String SEARCH_MAXSPECT_MMC = "cmd.search.maxspect.mmc.";
    public static final String SEARCH_MAXSPECT_MMC_RESULT = SEARCH_MAXSPECT_MMC + "result.";
    public static final String SET_MAXSPECT_MMC_NICKNAME = "cmd.set.maxspect.mmc.nickname.";
    public static final String SET_MAXSPECT_MMC_NICKNAME_RESULT = SET_MAXSPECT_MMC_NICKNAME + "result.";
    public static final int TO_SEARCH_LIGHT_ACT = 282;
    public static final int TO_MAXSPECT_LIGHT_SET_ACT = 283;
    /**
     * Holds "-4138", the same as RES_STATE_UNIT_IS_USING.
     */
    public static final String THE_UNIT_IN_USE = "-4138";
    /**
     * "ChannelName" differs from CHANNEL_NAME's "channel_name", so they are two separate keys.
     */
    public static final String CHANNELNAME = "ChannelName";
    public static final int TO_TITRATION_DEMO_ACT = 284;
    public static final int TO_TITRATION_DEMO_SET_ACT = 285;
    public static final int TO_TITRATION_PUMP_LIST_AVT = 286;

    public static final int TO_VOLTAGE_CHANNEL_ACT = 287;
    /**
     * 298 and 294 come from the 287 to 303 run, together with TO_SP04_PUMP_SET_ACT and the codes
     * after it.
     */
    public static final int TO_SP04_PUMP_ACT = 298;
    public static final int TO_SP04_PUMP_CHANNEL_ACT = 294;
    public static final int TO_FLOW_CALIBRATION_ACT = 278;
    public static final int TO_LIQUID_STATUS_SET_ACT = 279;
    /**
     * The reply field's name mentions work times, but its value is this command plus "result.",
     * that is "cmd.set.titration-pump.channel-prevent-chem-time.result.".
     */
    public static final String TITRATION_PUMP_CHANNEL_PREVENT_CHEM_TIME_CMD = "cmd.set.titration-pump.channel-prevent-chem-time.";
    public static final String TITRATION_PUMP_CHANNEL_PREVENT_CHEM_TIME_WORK_TIMES_RESULT = TITRATION_PUMP_CHANNEL_PREVENT_CHEM_TIME_CMD + "result.";
    /**
     * A 20-character string of 0s and 1s, the same length as the other titration strings.
     */
    public static final String TITRATION_PUMP_CHANNEL_PREVENT_BITS = "00100000000000000001";
    public static final String TITRATION_PUMP_CHANNEL_LEAVE_VLOUME_READ = "cmd.search.titration-pump.channel-container-surplus-volume.";
    public static final String TITRATION_PUMP_CHANNEL_LEAVE_VLOUME_READ_RESULT = TITRATION_PUMP_CHANNEL_LEAVE_VLOUME_READ + "result.";
    public static final String TITRATION_PUMP_CHANNEL_SWITCH_STATE = "cmd.set.titration-pump.channel-switch.state.";
    public static final String TITRATION_PUMP_CHANNEL_SWITCH_STATE_RESULT = TITRATION_PUMP_CHANNEL_SWITCH_STATE + "result.";
    /**
     * The segment "channel-control-10ml-quantity-time" has hyphens and a digit, and it still
     * counts as one dot-separated segment.
     */
    public static final String TITRATION_PUMP_CHANNEL_CONTROL_10ML_QUANTITY_TIME = "cmd.set.titration-pump.channel-control-10ml-quantity-time.";
    public static final String TITRATION_PUMP_CHANNEL_CONTROL_10ML_QUANTITY_TIME_RESULT = TITRATION_PUMP_CHANNEL_CONTROL_10ML_QUANTITY_TIME + "result.";

    public static final String TITRATION_PUMP_CHANNEL_START_OFF_TIME = "cmd.set.titration-pump.channel-start-off-time.";
    public static final String TITRATION_PUMP_CHANNEL_START_OFF_TIME_RESULT = TITRATION_PUMP_CHANNEL_START_OFF_TIME + "result.";

    public static final String TITRATION_PUMP_CHANNEL_VLOUME_SET = "cmd.set.titration-pump.channel-container-volume.";
    public static final String TITRATION_PUMP_CHANNEL_VLOUME_SET_RESULT = TITRATION_PUMP_CHANNEL_VLOUME_SET + "result.";
    public static final String TITRATION_PUMP_CHANNEL_WEEK_WORK_MODE = "cmd.set.titration-pump.channel-week-work-mode.";
    public static final String TITRATION_PUMP_CHANNEL_WEEK_WORK_MODE_RESULT = TITRATION_PUMP_CHANNEL_WEEK_WORK_MODE + "result.";
    /**
     * These two replies are written out in full rather than derived. Each currently equals its
     * command below plus "result.", but changing TITRATION_PUMP_CHANNEL_WORK_MODE_CMD or
     * TITRATION_PUMP_CHANNEL_WORK_TIMES does not change them.
     */
    public static final String TITRATION_PUMP_CHANNEL_WEEK_MODE_RESULT = "cmd.set.titration-pump.channel-work-mode.result.";
    public static final String TITRATION_PUMP_CHANNEL_WORK_TIMES_RESULT = "cmd.set.titration-pump.channel-work-times.result.";
    public static final String TITRATION_PUMP_CHANNEL_WORK_MODE_CMD = "cmd.set.titration-pump.channel-work-mode.";
    public static final String TITRATION_PUMP_CHANNEL_WORK_TIMES = "cmd.set.titration-pump.channel-work-times.";

    public static final String CHANNELDETAIL = "channelDetail";
    public static final String TITRATION_PUMP_CUSTOM_PARAMS_SET = "cmd.set.titration-pump.channel-custom-params.";
    public static final String TITRATION_PUMP_CUSTOM_PARAMS_SET_RESULT = TITRATION_PUMP_CUSTOM_PARAMS_SET + "result.";

    /**
     * "cmd.set.titration-pump.channel.manual.dose." differs from SEARCH_CHANNEL_MANUAL_ADD_LIQUID
     * only in the verb.
     */
    public static final String TITRATION_PUMP_MANUAL_DOSE = "cmd.set.titration-pump.channel.manual.dose.";
    public static final String TITRATION_PUMP_MANUAL_DOSE_RESULT = TITRATION_PUMP_MANUAL_DOSE + "result.";

    public static final String TITRATION_PUMP_CHANNEL_AUTOMODE_SWITCH_STATE_SET = "cmd.set.titration-pump.channel-auto-mode-switch.";
    public static final String TITRATION_PUMP_CHANNEL_AUTOMODE_SWITCH_STATE_SET_RESULT = TITRATION_PUMP_CHANNEL_AUTOMODE_SWITCH_STATE_SET + "result.";

    public static final String SET_TITRATION_ROTATING_DIRECTION = "cmd.set.titration-pump.channel.dir.";
    public static final String SET_TITRATION_ROTATING_DIRECTION_RESULT = SET_TITRATION_ROTATING_DIRECTION + "result.";

    public static final String SET_TITRATION_CHANNEL_PWM = "cmd.set.titration-pump.channel.pwm.";
    public static final String SET_TITRATION_CHANNEL_PWM_RESULT = SET_TITRATION_CHANNEL_PWM + "result.";
    /**
     * The suckback commands use "bfswitch" and "bftime" as the final segment.
     */
    public static final String SET_TITRATION_CHANNEL_SUCKBACK_SWITCH = "cmd.set.titration-pump.channel.bfswitch.";
    public static final String SET_TITRATION_CHANNEL_SUCKBACK_SWITCH_RESULT = SET_TITRATION_CHANNEL_SUCKBACK_SWITCH + "result.";
    // 设置吸回时间
    public static final String SET_TITRATION_CHANNEL_SUCKBACK_TIME = "cmd.set.titration-pump.channel.bftime.";
    public static final String SET_TITRATION_CHANNEL_SUCKBACK_TIME_RESULT = SET_TITRATION_CHANNEL_SUCKBACK_TIME + "result.";

    /**
     * The stirring commands use "mixswitch" and "mixperiod", which are separate from the manual
     * "manual.mix." commands.
     */
    public static final String SET_TITRATION_AUTO_STIRRING_SWITCH = "cmd.set.titration-pump.channel.mixswitch.";
    public static final String SET_TITRATION_AUTO_STIRRING_SWITCH_RESULT = SET_TITRATION_AUTO_STIRRING_SWITCH + "result.";
    public static final String SET_TITRATION_START_STIRRING_TIME = "cmd.set.titration-pump.channel.mixperiod.";
    public static final String SET_TITRATION_START_STIRRING_TIME_RESULT = SET_TITRATION_START_STIRRING_TIME + "result.";
    /**
     * 295 to 297, 299, 301 and 302 are all used here, so check these values before adding a code
     * in this range.
     */
    public static final int TO_SP04_PUMP_SET_ACT = 295;
    public static final int TO_SP04_PUMP_COPY_VOLUME_ACT = 296;
    public static final int TO_TIME_DOUNTER_ACT = 297;
    public static final int TO_DIS_NET = 299;
    public static final int TO_UPDATE_PHONE = 301;
    public static final int TO_SALINITY_CALIBRATION_ACT = 302;
    public static final int TO_VOLTAGE_SET_ACT = 292;
    public static final int TO_VOLTAGE_FEED_ACT = 293;
    public static final int TO_TIME_RANGE_SET_ACT = 291;

    /**
     * 288 and 289 follow TO_VOLTAGE_CHANNEL_ACT (287), and 290 and 291 are also taken.
     */
    public static final int TO_VOLTAGE_PLAN_EDIT_ACT = 288;
    public static final int TO_VOLTAGE_COPY_PLAN = 289;
    public static final int TO_TITRATION_PLAN_LIST_ACT = 277;
    public static final int TO_QUICK_PLAN_ACT = 276;
    public static final int TO_SWITCH_MODE_SET_ACT = 260;
    public static final int TO_SENSOR_SET_ACT = 253;
    public static final int TO_SUPER_SEARCH_ACT = 234;
    public static final String WORK_TIME = "work_time";
    public static final String PHOTO = "photo";
    public static final String PLANS = "plans";

    public static final String NICK = "nick";

    /**
     * 236 and 237 start the 236 to 240 run that continues with TO_CREATE_SCENE_ACT.
     */
    public static final int TO_LOGIN_ACTIVITY = 236;
    public static final int TO_SET_ACTIVITY = 237;
    /**
     * These camelCase keys differ from similar snake_case ones, such as IS_FIRST ("is_first")
     * against ISFIRST ("isFirst").
     */
    public static final String ISLOGIN = "islogin";
    public static final String ISLOGOUT = "isLogout";
    public static final String ISFIRST = "isFirst";
    public static final String USERID = "userID";
    public static final String USERID_STATE = "userid_state";

    /**
     * The verb segment here is "query", as in "cmd.query.invite.token.".
     */
    public static final String INVITE_TOKEN = "cmd.query.invite.token.";
    public static final String INVITE_TOKEN_RESULT = INVITE_TOKEN + "result.";
    public static final String LIVE_VALUE = "liveValue";
    public static final String ADD_USER_TAG = "cmd.add.user.tag.";
    public static final String ADD_USER_TAG_RESULT = ADD_USER_TAG + "result.";
    public static final String TAG = "tag";

    /** 身份标识 */
    public static int ROLE_TYPE;
    /**
     * ROLE_TYPE, declared just above, is a mutable int that starts at 0 because Java
     * zero-initializes static fields. It has the same visibility rules as the other non-final
     * fields here.
     */
    public static final String LOGIN_RESULT = "login_result";
    public static final String RESULT = "result";
    /**
     * The reply is "cmd.set.controller.linkrouter.result.".
     */
    public static final String CONNECT_INTERNET_BY_CONNECTED_WIFI = "cmd.set.controller.linkrouter.";
    public static final String CONNECT_INTERNET_BY_CONNECTED_WIFI_RESULT = CONNECT_INTERNET_BY_CONNECTED_WIFI + "result.";
    public static final String SCENE_TYPE = "scene_type";
    public static final String SCENE = "scene";
    /**
     * The scene.pet commands use add, search, set and del, and each has its own reply.
     */
    public static final String ADD_SCENE_PET = "cmd.add.scene.pet.";
    public static final String ADD_SCENE_PET_RESULT = ADD_SCENE_PET + "result.";
    public static final String SEARCH_SCENE_PET = "cmd.search.scene.pet.";
    public static final String SEARCH_SCENE_PET_RESULT = SEARCH_SCENE_PET + "result.";
    public static final String SET_SCENE_PET = "cmd.set.scene.pet.";
    public static final String SET_SCENE_PET_RESULT = SET_SCENE_PET + "result.";
    public static final String DELETE_SCENE_PET = "cmd.del.scene.pet.";
    public static final String DELETE_SCENE_PET_RESULT = DELETE_SCENE_PET + "result.";
    public static final String ADD_LIQUID = "add_liquid";
    public static final String IS_GETUI_PUSH = "is_getui_push";
    /**
     * The owner apply and remove commands both sit under "cmd.auth.".
     */
    public static final String ADD_MOINTOR = "cmd.auth.apply.owner.";
    public static final String ADD_MOINTOR_RESULT = ADD_MOINTOR + "result.";
    public static final String DELETE_MOINTOR = "cmd.auth.remove.owner.";
    public static final String DELETE_MOINTOR_RESULT = DELETE_MOINTOR + "result.";
    /**
     * This string has no cmd prefix but ends in a dot, unlike the other non-command keys.
     */
    public static final String CONTR_UNAVAILABLE = "controller.unavailable.";
    public static final String SCENE_NICK = "scene_nick";
    /**
     * Two more mutable shared fields, starting at 0 and false. They have the same visibility rules
     * as SCENES_NAME.
     */
    public static int SCENES_TYPE = 0;
    public static boolean IS_ACCESS = false;

    public static final String ACT_LOG = "cmd.search.auto.act.log.time.";
    public static final String ACT_LOG_RESULT = ACT_LOG + "result.";
    /**
     * "cmd.search.power-monitor.channel." is a prefix of the live-value command
     * "cmd.search.power-monitor.channel.live.", and of that command's reply. Test the longer
     * strings first or use equals.
     */
    public static final String SEARCH_POWER_MONITORING_CHANNEL = "cmd.search.power-monitor.channel.";
    public static final String SEARCH_POWER_MONITORING_CHANNEL_RESULT = SEARCH_POWER_MONITORING_CHANNEL + "result.";
    public static final String SEARCH_POWER_MONITORING_CHANNEL_LIVEVALUE = "cmd.search.power-monitor.channel.live.";
    public static final String SEARCH_POWER_MONITORING_CHANNEL_LIVEVALUE_RESULT = SEARCH_POWER_MONITORING_CHANNEL_LIVEVALUE + "result.";
    public static final String ADD_POWER_MONITORING = "cmd.add.power-monitor.self.";
    public static final String ADD_POWER_MONITORING_RESULT = ADD_POWER_MONITORING + "result.";
    public static final String CLEAR_POWER_MONITOR_CHANNEL = "cmd.clear.power-monitor.channel.sum.";
    public static final String CLEAR_POWER_MONITOR_CHANNEL_RESULT = CLEAR_POWER_MONITOR_CHANNEL + "result.";
    /**
     * 19 is the smallest request code in this class.
     */
    public static final int OPEN_CAMERA_PEMISSION = 19;
    /**
     * Enter and exit share "controller." and differ only in the verb. NOTIFY_EXIT_RESULT is a
     * separate string.
     */
    public static final String ENTER_CONTROLLER = "cmd.enter.controller.";
    public static final String ENTER_CONTROLLER_RESULT = ENTER_CONTROLLER + "result.";
    public static final String EXIT_CONTROLLER = "cmd.exit.controller.";
    public static final String EXIT_CONTROLLER_RESULT = EXIT_CONTROLLER + "result.";
    public static final String DELETE_LIGHT_MODULAR = "cmd.del.light.self.";
    public static final String DELETE_LIGHT_MODULAR_RESULT = DELETE_LIGHT_MODULAR + "result.";

    /**
     * Adding a light channel uses "light.channel.", while adding the light itself uses
     * "light.self.".
     */
    public static final String ADD_LIGHT_MODULAR_CHANNEL = "cmd.add.light.channel.";
    public static final String ADD_LIGHT_MODULAR_CHANNEL_RESULT = ADD_LIGHT_MODULAR_CHANNEL + "result.";

    /**
     * Staff removal uses the verb "remove", not "del".
     */
    public static final String MAINT_STAFF = "cmd.add.maint.staff.";
    public static final String MAINT_STAFF_RESULT = MAINT_STAFF + "result.";
    public static final String MAINT_REMOVE_STAFF = "cmd.remove.maint.staff.";
    public static final String MAINT_REMOVE_STAFF_RESULT = MAINT_REMOVE_STAFF + "result.";

    /**
     * The wave-pump and wave-pumpunit commands differ in one hyphenated segment, and each has its
     * own reply.
     */
    public static final String Add_WAVE_PUMP = "cmd.add.wave-pump.self.";
    public static final String Add_WAVE_PUMP_RESULT = Add_WAVE_PUMP + "result.";
    public static final String Add_WAVE_PUMP_UNIT = "cmd.add.wave-pumpunit.self.";
    public static final String Add_WAVE_PUMP_UNIT_RESULT = Add_WAVE_PUMP_UNIT + "result.";
    /**
     * These are plain search words, not command strings or keys.
     */
    public static final String AMAP_CONTROLLER_KEYWORD = "controller";
    public static final String AMAP_SHOP_KEYWORD = "market";
    /**
     * UPLOAD_ADDRESS_STATE and UPLOAD_ADDRESS_TOKEN equal STATE and TOKEN.
     */
    public static final String UPLOAD_ADDRESS_IP = "ip";
    public static final String UPLOAD_ADDRESS_PORT = "port";
    public static final String UPLOAD_ADDRESS_STATE = "state";
    public static final String UPLOAD_ADDRESS_TOKEN = "token";
    /**
     * These two codes sit outside the consecutive run below, at -2043 and -2039.
     */
    public static final String TO_DELETE_INTELLIGENCE = "-2043";
    public static final String HARDWARE_DOES_NOT_SUPPORT = "-2039";
    /**
     * The unit codes run without gaps from -2001 to -2024. Like the server codes, they are strings
     * and must be compared with equals.
     */
    public static final String UNIT_ERROR_PARSE_JSON = "-2001";
    public static final String UNIT_ERROR_PARSE_JSON_RET = "-2002";
    public static final String UNIT_ERROR_DATA_BASE = "-2003";
    public static final String UNIT_ERROR_DATA_BASE_INSERT = "-2004";
    public static final String UNIT_ERROR_DATA_BASE_UPDATE = "-2005";
    public static final String UNIT_ERROR_DATA_BASE_DELETE = "-2006";
    public static final String UNIT_ERROR_DATA_BASE_RET = "-2007";
    public static final String UNIT_ERROR_DATA_BASE_RET_INSERT = "-2008";
    public static final String UNIT_ERROR_DATA_BASE_RET_UPDATE = "-2009";
    public static final String UNIT_ERROR_DATA_BASE_RET_DELETE = "-2010";
    public static final String UNIT_ERROR_DEVICE_COMMUNICATION_TIMEOUT = "-2011";
    public static final String UNIT_ERROR_DEVICE_COMMUNICATION_RET_CODE = "-2012";
    public static final String UNIT_ERROR_DEVICE_NAME_PARSE_ERROR = "-2013";
    public static final String UNIT_ERROR_DEVICE_COUNT_FULL = "-2014";
    public static final String UNIT_ERROR_POINTER_NULL = "-2015";
    public static final String UNIT_ERROR_DEVICE_TYPE = "-2016";
    public static final String UNIT_ERROR_HAVE_HAS = "-2017";
    public static final String UNIT_ERROR_HAVE_NO_FACTORY = "-2018";
    public static final String UNIT_ERROR_PARAMETER = "-2019";
    public static final String UNIT_ERROR_PARAMETER_RET = "-2020";
    public static final String UNIT_ERROR_SENSOR_VALUEGUT_STABLE = "-2021";
    public static final String UNIT_ERROR_SENSOR_ELECTRODE = "-2022";
    public static final String UNIT_ERROR_CALIBRATE_ONE_NOT_END = "-2023";
    public static final String UNIT_ERROR_CALIBRATE_TWO_NOT_END = "-2024";
    /**
     * The upgrade codes run from -2031 to -2038. HARDWARE_DOES_NOT_SUPPORT (-2039) follows them in
     * value but is declared above.
     */
    public static final String UPGRADE_ERROR_FILE_HASH = "-2031";
    public static final String UPGRADE_ERROR_HAS_UPDATE = "-2032";
    public static final String UPGRADE_ERROR_DEVICE_VERSION_COMPARE = "-2033";
    public static final String UPGRADE_ERROR_RET_FRAME_INDEX = "-2034";
    public static final String UPGRADE_ERROR_DECOMPRESSION = "-2035";
    public static final String UPGRADE_ERROR_SCRIPT = "-2036";
    public static final String UPGRADE_ERROR_INTO_BOOT_FAILED = "-2037";
    public static final String UPGRADE_ERROR_TIME_OUT = "-2038";
}
