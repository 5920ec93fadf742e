package app.dispatch2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the first element of the last list it was given (SwitchingLambda 0 sets it).
 */
class FirstItemViewModel : ViewModel() {
    val firstItem = MutableLiveData<Any?>()
}
