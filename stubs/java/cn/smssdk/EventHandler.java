// Stand-in for the Mob SMS verification SDK (cn.smssdk), written from the app's calls.
package cn.smssdk;

/**
 * Registered with SMSSDK.registerEventHandler; told the outcome of each request.
 */
public class EventHandler {

    /**
     * event is one of SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR. On an error,
     * data is a Throwable whose message is JSON with "status" and "detail".
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
