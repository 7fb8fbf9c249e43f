package com.quararen.frame.mvvm.architecture

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** View model base: toast and loading messages for the screen, and one repository per class. */
open class BaseViewModel(application: Application, val data: Bundle?) : AndroidViewModel(application) {
    val showToastLiveData = MutableLiveData<String>()
    val showLoadingLiveData = MutableLiveData<Boolean>()
    private val repos = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getRepo(clazz: Class<T>): T = repos.getOrPut(clazz) { clazz.newInstance() as Any } as T

    override fun onCleared() {
        super.onCleared()
        repos.clear()
    }
}
