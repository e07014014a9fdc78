/*
 * Dagger module for sign-in state: one LoggedInUserCache over LocalPreferences, and one
 * AuthenticationRepository given that same cache, so configs it saves are read back through it.
 */
package privario.directshortcuts.api.authentication

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import privario.directshortcuts.base.preference.LocalPreferences

@Module
class AuthenticationModule {

    @Provides
    @Singleton
    fun provideLoggedInUserCache(localPrefs: LocalPreferences): LoggedInUserCache = LoggedInUserCache(localPrefs)

    @Provides
    @Singleton
    fun provideAuthenticationRepository(loggedInUserCache: LoggedInUserCache): AuthenticationRepository =
        AuthenticationRepository(loggedInUserCache)
}
