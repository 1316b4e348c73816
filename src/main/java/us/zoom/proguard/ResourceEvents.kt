/*
 * Posts a loading, success or error Resource, each wrapped in a new Event; postValue lets any
 * thread call these, though only the last of several quick posts is delivered.
 */
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.repository.other.Resource

fun <T> MutableLiveData<Event<Resource<T>>>.postLoading() {
    postValue(Event(Resource.loading(null)))
}

fun <T> MutableLiveData<Event<Resource<T>>>.postSuccess(data: T? = null) {
    postValue(Event(Resource.success(data)))
}

fun <T> MutableLiveData<Event<Resource<T>>>.postError(message: String, data: T? = null) {
    postValue(Event(Resource.error(message, data)))
}
