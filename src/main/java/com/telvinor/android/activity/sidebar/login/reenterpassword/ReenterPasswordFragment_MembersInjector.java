/*
 * Sets the viewModelFactory field of a ReenterPasswordFragment from a ViewModelInjectionFactory
 * provider. injectMembers asks the provider for a value at each call and passes it to the static
 * injectViewModelFactory, which assigns the field.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword;

import com.telvinor.android.di.factories.ViewModelInjectionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReenterPasswordFragment_MembersInjector implements MembersInjector<ReenterPasswordFragment> {
  private final Provider<ViewModelInjectionFactory> viewModelFactoryProvider;

  public ReenterPasswordFragment_MembersInjector(
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReenterPasswordFragment> create(
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider) {
    return new ReenterPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReenterPasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ReenterPasswordFragment instance,
      ViewModelInjectionFactory viewModelFactory) {
    // Assigns the field directly rather than through a setter, so the field must be visible from
    // this package; any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
