/*
 * Declares the message list contracts: the model fetches one page of MessagesData for an id using
 * pageNum and pageSize, and the view must implement showMessage and receives results through
 * showResult, tagged by resultCode.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.message.MessagesData
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * <p>declare and manage all interface of the message view and model
 */
interface MessageContract {

    interface MessageView : IView {
        override fun showMessage(message: String)

        fun showResult(resultCode: String, data: Any)
    }

    interface MessageModelContract : IModel {

        fun getMessages(id: String, pageNum: Int, pageSize: Int): Observable<BaseJson<MessagesData>>
    }
}
