/*
 * Declares the apply screen's view and model contracts. The model returns apply lists and the
 * submit result as RxJava Observables wrapped in BaseJson, and the view gets results through
 * showResult, tagged by resultCode.
 */
package com.priribex.hait.online.mvp.contract

import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.WholeApplyInfo
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface ApplyContract {

    interface ApplyView : IView {
        override fun showMessage(message: String)

        fun showResult(resultCode: String, data: Any)

        /**
         * Errors are routed through showMessage, which ApplyView redeclares without a body, so
         * every implementation must supply it.
         */
        fun showError(message: String) = showMessage(message)
    }

    interface ApplyModelContract : IModel {

        fun getApplyList(): Observable<BaseJson<List<ApplyInfo>>>

        /**
         * Only the apply id is sent, and the payload comes back untyped.
         */
        fun submitApply(applyId: String): Observable<BaseJson<Any>>

        fun getWholeApplyList(): Observable<BaseJson<List<WholeApplyInfo>>>

        fun getApplyListByType(keyword: String): Observable<BaseJson<List<ApplyInfo>>>
    }
}
