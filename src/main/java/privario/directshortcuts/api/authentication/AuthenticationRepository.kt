package privario.directshortcuts.api.authentication

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Observable
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig

/**
 * Anonymous sign-in and the app's config documents (collection EDT) from the document store. Both
 * block on the store's task, so they are subscribed on an IO thread.
 */
class AuthenticationRepository(private val loggedInUserCache: LoggedInUserCache) {

    fun signInAnonymous(auth: FirebaseAuth): Observable<Boolean> = Observable.fromCallable {
        Tasks.await(auth.signInAnonymously())
        true
    }

    /**
     * The same query as FirestoreViewModel; no documents is an error, and nothing is stored then.
     */
    fun getFirestoreConfig(): Observable<Boolean> = Observable.fromCallable {
        val querySnapshot = Tasks.await(
            FirebaseFirestore.getInstance().collection("EDT")
                .whereIn(FieldPath.documentId(), listOf("AppConfig", "AdMobConfig", "AppLovinConfig")).get()
        )
        if (querySnapshot.isEmpty) throw IllegalStateException("No config found")
        val documents = querySnapshot.documents.associateBy { it.id.lowercase() }
        loggedInUserCache.saveConfigs(
            documents["appconfig"]?.toObject(AppConfig::class.java),
            documents["admobconfig"]?.toObject(AdMobConfig::class.java),
            documents["applovinconfig"]?.toObject(AppLovinConfig::class.java)
        )
        true
    }
}
