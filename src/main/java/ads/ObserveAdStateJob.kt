/*
 * Registers the two observers on consentRequired and adsReady, seeds the Ref holders with any
 * values already set, and then calls onReady once. The check therefore runs even when neither
 * LiveData has a value yet. It must be called on the main thread.
 */
package ads

import androidx.room.d
import kotlin.jvm.internal.Ref

class ObserveAdStateJob(
    private val manager: BaseAdManager,
    private val adsReadyObserver: LiveDataObserver,
    private val consentObserver: LiveDataObserver,
    private val onReady: d,
    private val adsReadyHolder: Ref.ObjectRef<Boolean?>,
    private val consentHolder: Ref.ObjectRef<Boolean?>
) {
    fun invoke() {
        manager.consentRequired.observeForever(adsReadyObserver)
        val adsReadyLiveData = manager.adsReady
        adsReadyLiveData.observeForever(consentObserver)
        val consentValue = manager.consentRequired.value
        if (consentValue != null) {
            adsReadyHolder.element = consentValue
        }
        val readyValue = adsReadyLiveData.value
        if (readyValue != null) {
            consentHolder.element = readyValue
        }
        onReady.invoke()
    }
}
