/*
 * Sets the languageRepository field of a RestaurantReviewsFragment from a Dagger provider.
 * create() wraps the provider, and each injectMembers call reads it once and hands the value to
 * the static setter, which callers can also use directly.
 */
package com.telvinor.android.activity.content.aboutrestaurant.reviews;

import com.telvinor.android.repositories.config.language.LanguageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantReviewsFragment_MembersInjector implements MembersInjector<RestaurantReviewsFragment> {
  private final Provider<LanguageRepository> languageRepositoryProvider;

  public RestaurantReviewsFragment_MembersInjector(
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  public static MembersInjector<RestaurantReviewsFragment> create(
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new RestaurantReviewsFragment_MembersInjector(languageRepositoryProvider);
  }

  @Override
  public void injectMembers(RestaurantReviewsFragment instance) {
    injectLanguageRepository(instance, languageRepositoryProvider.get());
  }

  /**
   * Assigns straight to the field, replacing any earlier value, with no null check.
   */
  public static void injectLanguageRepository(RestaurantReviewsFragment instance,
      LanguageRepository languageRepository) {
    instance.languageRepository = languageRepository;
  }
}
