/*
 * Builds a ViewModelFactory for any ViewModel type T. It gives the ViewModelFactory a Lazy wrapper
 * around viewModelProvider instead of a ready instance, so the view model is created only when the
 * ViewModelFactory first asks the Lazy for it.
 */
package privario.directshortcuts.base.viewmodelprovider;

import androidx.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<T extends ViewModel> implements Factory<ViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <T extends ViewModel> ViewModelFactory_Factory<T> create(
      Provider<T> viewModelProvider) {
    return new ViewModelFactory_Factory<T>(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory<T> newInstance(Lazy<T> viewModelProvider) {
    return new ViewModelFactory<T>(viewModelProvider);
  }

  @Override
  public ViewModelFactory<T> get() {
    // DoubleCheck.lazy keeps the first value it gets. A new Lazy is made on each get(), so each
    // ViewModelFactory caches its own T rather than sharing one.
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }
}
