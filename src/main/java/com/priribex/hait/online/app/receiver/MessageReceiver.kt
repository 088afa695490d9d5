/*
 * Receives Tencent push callbacks. Custom JSON on a text message is parsed only to log its "key"
 * value. A clicked notification whose custom JSON has an http-prefixed "linkurl" opens
 * WapHomeActivity, with that address in the "web_url" extra. The registration, tag, shown and
 * unregister callbacks do nothing.
 */
package com.priribex.hait.online.app.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity
import com.jess.arms.utils.ArmsUtils
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import org.json.JSONException
import org.json.JSONObject

class MessageReceiver : XGPushBaseReceiver() {

    override fun onRegisterResult(context: Context, errorCode: Int, message: XGPushRegisterResult) {

    }

    override fun onTextMessage(context: Context, message: XGPushTextMessage) {
        var text = "收到消息:$message"
        // 获取自定义key-value
        val customContent = message.customContent
        // Null or empty content is skipped before parsing, since JSONObject rejects an empty
        // string.
        if (customContent != null && customContent.isNotEmpty()) {
            try {
                val json = JSONObject(customContent)
                // isNull is true for a missing key or a JSON null, so getString below never meets
                // an absent key.
                if (!json.isNull("key")) {
                    val value = json.getString("key")
                    //在控制台输出日志
                    Log.d(TAG, "get custom value:$value")
                }
            } catch (e: JSONException) {
                // Malformed JSON is only printed, and the callback returns normally.
                e.printStackTrace()
            }
        }
    }

    @Throws(JSONException::class)
    override fun onNotifactionClickedResult(context: Context?, result: XGPushClickedResult?) {
        // If either argument is null, the callback ends with nothing done.
        if (context == null || result == null) {
            return
        }
        val actionType = result.actionType
        // Only clicks act; a deleted notification falls into an empty branch.
        if (actionType == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {//在通知栏被点击
            val customContent = result.customContent
            if (!customContent.isNullOrEmpty()) {
                // Malformed content is ignored, as in onTextMessage.
                val json = try { JSONObject(customContent) } catch (e: JSONException) { return }
                if (!json.isNull("linkurl")) {
                    val linkUrl = json.getString("linkurl")
                    if (!linkUrl.isNullOrEmpty() && linkUrl.startsWith("http")) {
                        val intent = Intent(context, WapHomeActivity::class.java)
                        intent.putExtra("web_url",linkUrl)
                        ArmsUtils.startActivity(intent)
                    }
                }
            }
        } else if (actionType == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {//通知被删除
        }
    }

    override fun onNotifactionShowedResult(context: Context, notifiShowedRlt: XGPushShowedResult) {

    }

    override fun onSetTagResult(context: Context, errorCode: Int, tagName: String) {

    }

    override fun onDeleteTagResult(context: Context, errorCode: Int, tagName: String) {

    }

    override fun onUnregisterResult(context: Context, errorCode: Int) {

    }

    companion object {
        /**
         * Log tag used by onTextMessage.
         */
        private var TAG = "TPushReceiver"
    }

}
