package com.priretia.mvvmhabit.game.role

import android.app.Application
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.utils.RetrofitClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.goldze.mvvmhabit.base.BaseViewModel
import retrofit2.HttpException
import java.io.IOException

/**
 * View-model base of every screen. model and model2 are the same repository on the two endpoints
 * (AppApplication.URL_ENDPOINT and URL_ENDPOINT2). A request goes to model; only when it gets no
 * reply at all (a network failure) is it sent again through model2. The reply reaches the screen
 * that owns this view model through initServerResponse, tagged with the request's type.
 */
abstract class BaseVM : BaseViewModel<MyRepository> {
    @JvmField
    var actType: Int = 0

    lateinit var model2: MyRepository

    /** Set by BaseA/BaseF: the owner's initServerResponse and clearUserInfo. */
    var onServerResponse: ((CommonResponse<*>) -> Unit)? = null
    var onSignedOut: (() -> Unit)? = null

    private val requests = CompositeDisposable()

    constructor(application: Application) : super(application)

    constructor(application: Application, model: MyRepository, model2: MyRepository) : super(application, model) {
        this.model2 = model2
    }

    abstract fun initActType(actType: Int)

    /** Alternating keys and values, e.g. setParams("appId", 1, "clientEventTime", t); null values are left out. */
    fun setParams(vararg keyValuePairs: Any?): MutableMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (i in 0 until keyValuePairs.size - 1 step 2) {
            val value = keyValuePairs[i + 1] ?: continue
            map[keyValuePairs[i].toString()] = value
        }
        return map
    }

    /**
     * Sends obs1 (obs2 when obs1 gets no reply) with the Authorization header if isNeedAuthorization
     * and the app header if isHeaderAppKey. The server's reply reaches initServerResponse as it is
     * (success() or fail() by its code); a request that failed without a usable reply arrives as code
     * "-1" with no msg. A reply saying the session is not valid (code "401", or HTTP 401) goes to the
     * owner's clearUserInfo first, then to initServerResponse as any failed reply does.
     */
    @Suppress("UNCHECKED_CAST")
    fun addRequest(
        type: Int, isNeedAuthorization: Boolean, isHeaderAppKey: Boolean,
        obs1: Observable<out CommonResponse<*>>, obs2: Observable<out CommonResponse<*>>
    ) {
        val first = RetrofitClient.withHeaders(obs1 as Observable<CommonResponse<*>>, isNeedAuthorization, isHeaderAppKey)
        val second = RetrofitClient.withHeaders(obs2 as Observable<CommonResponse<*>>, isNeedAuthorization, isHeaderAppKey)
        requests.add(first.onErrorResumeNext { e: Throwable -> if (e is IOException) second else Observable.error(e) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "401") onSignedOut?.invoke()
                onServerResponse?.invoke(it.type(type))
            }, { e ->
                if (e is HttpException && e.code() == 401) onSignedOut?.invoke()
                onServerResponse?.invoke(CommonResponse<Any>().code("-1").type(type))
            }))
    }

    override fun onCleared() {
        requests.clear()
        super.onCleared()
    }
}
