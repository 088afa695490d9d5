/*
 * Wraps the apply endpoints for the lobby screens. Each method fetches the ApplyApi service from
 * the repository manager and returns its Observable unchanged, so threading, error handling and
 * unwrapping BaseJson are left to the subscriber.
 */
package com.priribex.hait.online.mvp.model

import android.app.Application
import com.priribex.hait.online.mvp.contract.ApplyContract
import com.priribex.hait.online.mvp.model.api.ApplyApi
import com.priribex.hait.online.mvp.model.entity.BaseJson
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo
import com.priribex.hait.online.mvp.model.entity.lobby.WholeApplyInfo
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable

class LobbyModel(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        ApplyContract.ApplyModelContract {

    /**
     * Declared lateinit and not assigned in this class; reading it or application before something
     * sets it throws UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    lateinit var application: Application

    override fun getApplyList(): Observable<BaseJson<List<ApplyInfo>>> {
        // Goes to the API's getMyApplyList, not getApplyList; the keyword-filtered list comes from
        // getApplyListByType below.
        return mRepositoryManager.obtainRetrofitService(ApplyApi::class.java).getMyApplyList()
    }

    override fun getWholeApplyList(): Observable<BaseJson<List<WholeApplyInfo>>> {
        return mRepositoryManager.obtainRetrofitService(ApplyApi::class.java).getWholeApplyList()
    }

    override fun submitApply(applyId: String): Observable<BaseJson<Any>> {
        // The apply id is sent as-is to updateApplyRecord, and an empty id is not rejected here.
        return mRepositoryManager.obtainRetrofitService(ApplyApi::class.java).updateApplyRecord(applyId)
    }

    override fun getApplyListByType(keyWord: String): Observable<BaseJson<List<ApplyInfo>>> {
        return mRepositoryManager.obtainRetrofitService(ApplyApi::class.java).getApplyList(keyWord)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
