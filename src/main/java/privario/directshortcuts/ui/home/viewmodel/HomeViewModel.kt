/*
 * Relays interstitial ad state changes from the ads repository to the home screen as view-state
 * events. It also forwards the screen's load and show requests for that ad back to the repository.
 */
package privario.directshortcuts.ui.home.viewmodel

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import privario.directshortcuts.api.ads.AdsRepository
import privario.directshortcuts.base.BaseViewModel
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread

class HomeViewModel constructor(private val adsRepository: AdsRepository) : BaseViewModel() {

    /**
     * A PublishSubject keeps no past events, so an observer that subscribes after an emission
     * never receives it.
     */
    private val homeViewStateSubject = PublishSubject.create<HomeViewState>()
    val homeViewState: Observable<HomeViewState> = homeViewStateSubject.hide()

    init {
        // Subscribed once at construction and handed to autoDispose. Every emission, whatever its
        // value, becomes the same HandleInterstitialAdState event.
        autoDispose(
            adsRepository.getInterstitialAdState().subscribeAndObserveOnMainThread {
                homeViewStateSubject.onNext(HomeViewState.HandleInterstitialAdState)
            }
        )
    }

    sealed class HomeViewState {
        object HandleInterstitialAdState : HomeViewState()
    }

    fun loadInterstitialAd() {
        adsRepository.loadInterstitialAd()
    }

    fun showInterstitialAd(mActivity: Activity) {
        adsRepository.showInterstitialAd(mActivity)
    }


}
