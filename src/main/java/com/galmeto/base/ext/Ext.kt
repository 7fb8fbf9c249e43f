/*
 * Kotlin shorthands for the app context and for toasting a string. withShowLoading holds a view
 * model's loading flag true from subscription until the stream completes, fails or is disposed,
 * because doFinally runs in each of those cases.
 */
package com.galmeto.base.ext

import android.content.Context
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import io.reactivex.Observable

fun appContext(): Context = AppCache.getContext()

fun String.asToast(context: Context = appContext()) = ToastUtil.show(context, this)

/** Shows the view model's load dialog while the request runs. */
fun <T> Observable<T>.withShowLoading(viewModel: BaseViewModel): Observable<T> =
    doOnSubscribe { viewModel.showLoadingLiveData.value = true }
        .doFinally { viewModel.showLoadingLiveData.value = false }
