/*
 * Supplies CheckoutFormDetailsFragment with its ViewModelProvider.Factory once the fragment object
 * already exists. injectMembers fetches one factory from the stored provider and passes it to
 * injectViewModelFactory, which assigns it straight to the fragment's viewModelFactory field.
 */
package com.telvinor.android.checkout.personaldetails.form;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckoutFormDetailsFragment_MembersInjector implements MembersInjector<CheckoutFormDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CheckoutFormDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CheckoutFormDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CheckoutFormDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutFormDetailsFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice replaces the
    // field with the second result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CheckoutFormDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write, so the fragment's viewModelFactory must be reachable from this
    // class in the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
