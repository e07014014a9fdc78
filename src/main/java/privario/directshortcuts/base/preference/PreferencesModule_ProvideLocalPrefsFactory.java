/*
 * Supplies LocalPreferences through Dagger's Factory interface. get() pulls a Context from
 * contextProvider and passes it to PreferencesModule.provideLocalPrefs. The static
 * provideLocalPrefs makes the same call with a caller's own module instance and Context.
 */
package privario.directshortcuts.base.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideLocalPrefsFactory implements Factory<LocalPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvideLocalPrefsFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesModule_ProvideLocalPrefsFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_ProvideLocalPrefsFactory(module, contextProvider);
  }

  public static LocalPreferences provideLocalPrefs(PreferencesModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // LocalPreferences is not handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPrefs(context));
  }

  @Override
  public LocalPreferences get() {
    // Nothing is cached here: each get() asks contextProvider again and calls the module again.
    return provideLocalPrefs(module, contextProvider.get());
  }
}
