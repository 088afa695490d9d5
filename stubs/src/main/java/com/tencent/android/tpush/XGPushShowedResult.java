// Stand-in for Tencent XG push's XGPushShowedResult (com.tencent.android.tpush), written from the app's callers.
package com.tencent.android.tpush;

/** A notification that was shown; customContent is the sender's JSON key-values. */
public class XGPushShowedResult {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushShowedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
