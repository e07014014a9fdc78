/*
 * Dagger factory for the AdsRepository binding, obtained through create. Each get reads both
 * providers afresh and passes their values to the static provideAdsRepository, which runs the
 * module method; the static form also serves callers that already hold the dependencies. Nothing
 * is cached here, so every get builds a new AdsRepository.
 */
package privario.directshortcuts.api.ads;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;

/**
 * Supplies AdsRepository by calling provideAdsRepository on the module, with a Context and the
 * LoggedInUserCache fetched from their providers on every get call.
 */
public final class AdsModule_ProvideAdsRepositoryFactory implements Factory<AdsRepository> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AdsModule_ProvideAdsRepositoryFactory(AdsModule module, Provider<Context> contextProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static AdsModule_ProvideAdsRepositoryFactory create(AdsModule module,
      Provider<Context> contextProvider, Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AdsModule_ProvideAdsRepositoryFactory(module, contextProvider, loggedInUserCacheProvider);
  }

  public static AdsRepository provideAdsRepository(AdsModule instance, Context context,
      LoggedInUserCache loggedInUserCache) {
    // checkNotNullFromProvides turns a null from the @Provides method into a NullPointerException,
    // so null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsRepository(context, loggedInUserCache));
  }

  @Override
  public AdsRepository get() {
    return provideAdsRepository(module, contextProvider.get(), loggedInUserCacheProvider.get());
  }
}
