/*
 * Supplies the Application from an EDTAppModule: get() calls the module's provideApplication on
 * every call, with no caching, and the static helper turns a null result into a
 * NullPointerException.
 */
package privario.directshortcuts.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EDTAppModule_ProvideApplicationFactory implements Factory<Application> {
  private final EDTAppModule module;

  public EDTAppModule_ProvideApplicationFactory(EDTAppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static EDTAppModule_ProvideApplicationFactory create(EDTAppModule module) {
    return new EDTAppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(EDTAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
