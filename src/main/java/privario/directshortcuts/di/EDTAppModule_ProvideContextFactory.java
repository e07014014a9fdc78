/*
 * Supplies the Context from an EDTAppModule; get() asks the module anew each time and throws
 * NullPointerException on a null result, and the component wraps it in DoubleCheck so the module
 * is asked once.
 */
package privario.directshortcuts.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EDTAppModule_ProvideContextFactory implements Factory<Context> {
  private final EDTAppModule module;

  public EDTAppModule_ProvideContextFactory(EDTAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static EDTAppModule_ProvideContextFactory create(EDTAppModule module) {
    return new EDTAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(EDTAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
