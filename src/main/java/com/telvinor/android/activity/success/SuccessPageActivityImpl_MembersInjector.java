/*
 * Fills three fields of a SuccessPageActivityImpl: a ViewModelProvider.Factory, a Dataset and a
 * NotificationHelper. injectMembers resolves each provider in turn and hands the value to the
 * matching static setter, each of which assigns its field. The setters are public and static, so
 * other code can set a single field without building this injector.
 */
package com.telvinor.android.activity.success;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.Dataset;
import com.telvinor.android.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessPageActivityImpl_MembersInjector implements MembersInjector<SuccessPageActivityImpl> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Dataset> datasetProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public SuccessPageActivityImpl_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Dataset> datasetProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.datasetProvider = datasetProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<SuccessPageActivityImpl> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Dataset> datasetProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new SuccessPageActivityImpl_MembersInjector(viewModelFactoryProvider, datasetProvider, notificationHelperProvider);
  }

  /**
   * Each call asks all three providers again and overwrites the fields, so injecting the same
   * activity twice replaces the earlier values.
   */
  @Override
  public void injectMembers(SuccessPageActivityImpl instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDataset(instance, datasetProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectViewModelFactory(SuccessPageActivityImpl instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment means each of these fields must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataset(SuccessPageActivityImpl instance, Dataset dataset) {
    instance.dataset = dataset;
  }

  public static void injectNotificationHelper(SuccessPageActivityImpl instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
