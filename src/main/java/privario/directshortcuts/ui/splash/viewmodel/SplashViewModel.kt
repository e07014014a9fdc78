/*
 * Drives the splash screen: signInAnonymous reuses the current Firebase user or signs in
 * anonymously, then fetches the Firestore config. On success it emits FirestoreConfigSuccess and
 * starts loading an interstitial ad. Progress and failures reach the view only as SplashViewState
 * values pushed through one subject. Each subscription is handed to autoDispose.
 */
package privario.directshortcuts.ui.splash.viewmodel

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import privario.directshortcuts.api.ads.AdsRepository
import privario.directshortcuts.api.authentication.AuthenticationRepository
import privario.directshortcuts.base.BaseViewModel
import privario.directshortcuts.extension.subscribeOnIoAndObserveOnMainThread

class SplashViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val adsRepository: AdsRepository
) : BaseViewModel() {
    /**
     * A PublishSubject keeps no past values, so a view that subscribes after an emission never
     * receives it; subscribe before calling signInAnonymous.
     */
    private val splashViewStateSubject: PublishSubject<SplashViewState> = PublishSubject.create()

    /**
     * hide() exposes a read-only Observable, so views cannot push states into the subject.
     */
    val splashViewState: Observable<SplashViewState> = splashViewStateSubject.hide()

    sealed class SplashViewState {
        object FirestoreConfigSuccess : SplashViewState()
        data class LoadingState(val isLoading: Boolean) : SplashViewState()
        data class ErrorMessage(val errorMessage: String) : SplashViewState()
    }

    /**
     * Loading is set true on subscribe, but the success path emits no LoadingState(false), so
     * FirestoreConfigSuccess alone has to end the loading state in the view.
     */
    private fun getFirestoreConfig() {
        val subscription = authenticationRepository.getFirestoreConfig()
            .doOnSubscribe { splashViewStateSubject.onNext(SplashViewState.LoadingState(true)) }
            .subscribeOnIoAndObserveOnMainThread({
                splashViewStateSubject.onNext(SplashViewState.FirestoreConfigSuccess)
                loadInterstitialAd()
            }, {
                Timber.e(it)
                // Loading is cleared before the error is sent, so the view stops showing progress
                // first. A null throwable message becomes an empty string.
                splashViewStateSubject.onNext(SplashViewState.LoadingState(false))
                splashViewStateSubject.onNext(
                    SplashViewState.ErrorMessage(
                        it.message ?: ""
                    )
                )
            })
        autoDispose(subscription)
    }

    private fun loadInterstitialAd() {
        adsRepository.loadInterstitialAd()
    }

    fun signInAnonymous() {
        val auth = FirebaseAuth.getInstance()
        // An existing session skips sign-in. Otherwise anonymous sign-in runs first, and on its
        // success getFirestoreConfig emits LoadingState(true) a second time.
        if (auth.currentUser != null) {
            getFirestoreConfig()
        } else {
            val subscription = authenticationRepository.signInAnonymous(auth)
                .doOnSubscribe { splashViewStateSubject.onNext(SplashViewState.LoadingState(true)) }
                .subscribeOnIoAndObserveOnMainThread({
                    getFirestoreConfig()
                }, { throwable ->
                    Timber.e(throwable)
                    splashViewStateSubject.onNext(SplashViewState.LoadingState(false))
                    splashViewStateSubject.onNext(
                        SplashViewState.ErrorMessage(throwable.message ?: "")
                    )
                })
            autoDispose(subscription)
        }
    }
}
