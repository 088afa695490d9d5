/*
 * Supplies paged message lists by forwarding to MessageApi.getNoticeList and handing back its
 * Observable untouched.
 */
package com.priribex.hait.online.mvp.model

import android.app.Application
import com.priribex.hait.online.mvp.contract.MessageContract
import com.priribex.hait.online.mvp.model.api.MessageApi
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable

class MessageModel(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        MessageContract.MessageModelContract {

    lateinit var gson: Gson

    lateinit var application: Application

    /**
     * id, page and pageSize pass straight through, so page numbering and size limits are whatever
     * the server accepts, and no bounds are checked here.
     */
    override fun getMessages(id: String, page: Int, pageSize: Int): Observable<BaseJson<MessagesData>> {
        return mRepositoryManager.obtainRetrofitService(MessageApi::class.java).getNoticeList(id, page, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
