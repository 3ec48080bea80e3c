/*
 * Fills the injected fields of a Splash instance from eight providers. A component creates it
 * through create, and injectMembers then asks each provider for a value and assigns it. The five
 * base-activity dependencies go through BaseActivity_MembersInjector, and the three fields
 * declared on Splash are set by the static methods below. Splash calls this through its
 * component's inject(this) in onCreate, before it reads factory.
 */
package com.telvinor.android.activity;

import com.telvinor.android.database.MigrationFavorite;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.usecase.SetCurrentOrder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Splash_MembersInjector implements MembersInjector<Splash> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<SetCurrentOrder> setCurrentOrderProvider;

  private final Provider<ViewModelInjectionFactory> factoryProvider;

  private final Provider<MigrationFavorite> migrationFavoriteProvider;

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  /**
   * Only stores the providers; no provider is queried until injectMembers runs.
   */
  public Splash_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<MigrationFavorite> migrationFavoriteProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.setCurrentOrderProvider = setCurrentOrderProvider;
    this.factoryProvider = factoryProvider;
    this.migrationFavoriteProvider = migrationFavoriteProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
  }

  public static MembersInjector<Splash> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SetCurrentOrder> setCurrentOrderProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<MigrationFavorite> migrationFavoriteProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider) {
    // Arguments are passed in the same order as the constructor parameters, so reordering either
    // list would silently swap providers of the same Provider type.
    return new Splash_MembersInjector(configRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, notificationHelperProvider, setCurrentOrderProvider, factoryProvider, migrationFavoriteProvider, deepLinkRepositoryProvider);
  }

  @Override
  public void injectMembers(Splash instance) {
    // Base activity fields are assigned first, then the three Splash fields; get() is called
    // afresh on each injection, so whether instances are shared depends on how each provider is
    // scoped.
    BaseActivity_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseActivity_MembersInjector.injectClientIdsRepository(instance, clientIdsRepositoryProvider.get());
    BaseActivity_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
    BaseActivity_MembersInjector.injectSetCurrentOrder(instance, setCurrentOrderProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectMigrationFavorite(instance, migrationFavoriteProvider.get());
    injectDeepLinkRepository(instance, deepLinkRepositoryProvider.get());
  }

  public static void injectFactory(Splash instance, ViewModelInjectionFactory factory) {
    instance.factory = factory;
  }

  public static void injectMigrationFavorite(Splash instance, MigrationFavorite migrationFavorite) {
    instance.migrationFavorite = migrationFavorite;
  }

  public static void injectDeepLinkRepository(Splash instance,
      DeepLinkRepository deepLinkRepository) {
    instance.deepLinkRepository = deepLinkRepository;
  }
}
