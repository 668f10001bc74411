/*
 * Stand-in for the Xiaomi push SDK's MiPushMessage (com.xiaomi.mipush.sdk, not served by the
 * registry): a delivered message and its content.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
