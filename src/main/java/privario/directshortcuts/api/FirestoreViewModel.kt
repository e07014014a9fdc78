/*
 * Loads three remote configuration documents from the Firestore collection "EDT", stores each one
 * in preferences through PreferenceUtils, and reports progress as a LiveData stream of Resource
 * values. Observers first get LOADING and then one SUCCESS or ERROR. The await extension turns
 * Firestore's Task into a suspend call, so the fetch runs in order on the IO dispatcher inside the
 * liveData builder.
 */
package privario.directshortcuts.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import privario.directshortcuts.R
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.utils.PreferenceUtils

class FirestoreViewModel : ViewModel() {

    /**
     * Each call builds a new LiveData, so every caller that observes a returned instance starts
     * its own query.
     */
    fun getAllConfigFromFirestore(context: Context): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        val defaultMsg = context.getString(R.string.msg_something_went_wrong)
        emit(Resource.loading(data = null))
        try {
            // These ids filter the query and also match the branches below, so adding a config
            // means changing both places.
            val configList = mutableListOf("AppConfig", "AdMobConfig", "AppLovinConfig")
            val querySnapshot =
                FirebaseFirestore.getInstance().collection("EDT")
                    .whereIn(FieldPath.documentId(), configList).get().await()
            // Only an empty result is an error; if one or two of the three documents come back,
            // the code still reports success.
            if (querySnapshot == null || querySnapshot.isEmpty || querySnapshot.documents.isNullOrEmpty()) {
                emit(Resource.error(data = null, message = defaultMsg))
            } else {
                for (documentSnapshot in querySnapshot.documents) {
                    val id = documentSnapshot.id
                    Timber.tag("<><><>").e(id)
                    // Ids are compared ignoring case. An id that matches no branch is skipped, and
                    // a document that maps to null is not stored.
                    when {
                        id.equals("AppConfig", true) -> {
                            val appConfig = documentSnapshot.toObject(AppConfig::class.java)
                            appConfig?.let {
                                PreferenceUtils.setAppConfigToPref(it)
                            }
                        }
                        id.equals("AdMobConfig", true) -> {
                            val adMobConfig = documentSnapshot.toObject(AdMobConfig::class.java)
                            adMobConfig?.let {
                                PreferenceUtils.setAdMobConfigToPref(it)
                            }
                        }
                        id.equals("AppLovinConfig", true) -> {
                            val appLovinConfig =
                                documentSnapshot.toObject(AppLovinConfig::class.java)
                            appLovinConfig?.let {
                                PreferenceUtils.setAppLovinConfigToPref(it)
                            }
                        }
                    }
                }
                emit(Resource.success(data = true))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A null or empty exception message falls back to the localized default text.
            val errorMsg = ex.message ?: ""
            emit(Resource.error(data = null, message = errorMsg.ifEmpty { defaultMsg }))
        }
    }
}
