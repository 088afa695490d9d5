// Stand-in for Tencent XG push's XGPushTextMessage (com.tencent.android.tpush), written from the app's callers.
package com.tencent.android.tpush;

/** A pass-through (text) message; customContent is the sender's JSON key-values. */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
