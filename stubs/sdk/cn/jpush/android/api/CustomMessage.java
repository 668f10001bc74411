/*
 * Stand-in for the JPush SDK's CustomMessage (cn.jpush.android, not served by the registry): the
 * custom (pass-through) message that JPushMessageReceiver hands to the app.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
