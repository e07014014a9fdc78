/*
 * Dagger module binding AdsRepository, built from the graph's Context and LoggedInUserCache;
 * @Singleton makes each component keep and reuse one instance.
 */
package privario.directshortcuts.api.ads

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import privario.directshortcuts.api.authentication.LoggedInUserCache

@Module
class AdsModule {

    @Provides
    @Singleton
    fun provideAdsRepository(context: Context, loggedInUserCache: LoggedInUserCache): AdsRepository =
        AdsRepository(context, loggedInUserCache)
}
