/*
 * Wires the assistant screens' object graph from one AssistantDataDependencies instance passed to
 * factory().create. initialize builds providers in dependency order. It starts with adapters that
 * pull each repository from the dependencies object, then layers use-case providers on them, and
 * ends with the overview and detail view model providers. The same provider objects are returned
 * by the getters and injected into AssistantActivity. The overview provider builds a new view
 * model on each get, so the activity controls when view models come into being.
 */
package com.telvinor.support.di;

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl;
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl_Factory;
import com.telvinor.android.di.assistant.AssistantDataDependencies;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.country.usecase.GetCountry_Factory;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;
import com.telvinor.android.usecase.GetAssistantContent;
import com.telvinor.android.usecase.GetAssistantContent_Factory;
import com.telvinor.support.assistant.AssistantActivity;
import com.telvinor.support.assistant.AssistantActivity_MembersInjector;
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper_Factory;
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel;
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel_Factory;
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper_Factory;
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel;
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel_Factory;
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerAssistantComponent implements AssistantComponent {
  private final DaggerAssistantComponent assistantComponent = this;

  // All provider fields are assigned only in initialize, which runs from the constructor, and are
  // read afterwards by the getters and by injection.
  private Provider<AssistantRepository> provideAssistantRepositoryProvider;

  private Provider<LanguageRepository> provideLanguageRepositoryProvider;

  private Provider<UserFullNameRepository> provideUserFullNameRepositoryProvider;

  private Provider<GetAssistantContent> getAssistantContentProvider;

  private Provider<CountryRepository> provideCountryRepositoryProvider;

  private Provider<LegalUrlsRepository> provideLegalUrlsRepositoryProvider;

  private Provider<GetHelpCenterUrl> getHelpCenterUrlProvider;

  private Provider<GetCountry> getCountryProvider;

  private Provider<AssistantOverviewViewModel> assistantOverviewViewModelProvider;

  private Provider<AssistantDetailViewModel> assistantDetailViewModelProvider;

  // Private, so instances come only through factory().create, which rejects a null dependencies
  // object first.
  private DaggerAssistantComponent(AssistantDataDependencies assistantDataDependenciesParam) {

    initialize(assistantDataDependenciesParam);

  }

  public static AssistantComponent.Factory factory() {
    return new Factory();
  }

  // Order matters. Each create call captures the provider objects present at that moment, so a
  // field must be assigned before any line that passes it on. Moving getCountryProvider below the
  // view model lines, for example, would hand those factories null.
  private void initialize(final AssistantDataDependencies assistantDataDependenciesParam) {
    this.provideAssistantRepositoryProvider = new com_telvinor_android_di_assistant_AssistantDataDependencies_provideAssistantRepository(assistantDataDependenciesParam);

    // The language repository provider is shared by GetAssistantContent and GetHelpCenterUrl.
    this.provideLanguageRepositoryProvider = new com_telvinor_android_di_assistant_AssistantDataDependencies_provideLanguageRepository(assistantDataDependenciesParam);

    this.provideUserFullNameRepositoryProvider = new com_telvinor_android_di_assistant_AssistantDataDependencies_provideUserFullNameRepository(assistantDataDependenciesParam);

    this.getAssistantContentProvider = GetAssistantContent_Factory.create(provideAssistantRepositoryProvider, provideLanguageRepositoryProvider, provideUserFullNameRepositoryProvider);

    // The country repository provider feeds both GetHelpCenterUrl and GetCountry.
    this.provideCountryRepositoryProvider = new com_telvinor_android_di_assistant_AssistantDataDependencies_provideCountryRepository(assistantDataDependenciesParam);

    this.provideLegalUrlsRepositoryProvider = new com_telvinor_android_di_assistant_AssistantDataDependencies_provideLegalUrlsRepository(assistantDataDependenciesParam);

    this.getHelpCenterUrlProvider = GetHelpCenterUrl_Factory.create(provideCountryRepositoryProvider, provideLanguageRepositoryProvider, provideLegalUrlsRepositoryProvider);

    this.getCountryProvider = GetCountry_Factory.create(provideCountryRepositoryProvider);

    // The two mapper factories take no providers. AssistantActionUiMapper_Factory.create is called
    // again for the detail view model rather than being kept in a field.
    this.assistantOverviewViewModelProvider = AssistantOverviewViewModel_Factory.create(getAssistantContentProvider, getHelpCenterUrlProvider, getCountryProvider, AssistantOverviewUiMapper_Factory.create(), AssistantActionUiMapper_Factory.create());

    // Reuses the same GetCountry and GetHelpCenterUrl providers as the overview. The argument
    // order here differs from the overview's, with country first and help center URL second, so
    // the two calls cannot be copied across.
    this.assistantDetailViewModelProvider = AssistantDetailViewModel_Factory.create(getCountryProvider, getHelpCenterUrlProvider, AssistantActionUiMapper_Factory.create(), AssistantDetailUiMapper_Factory.create());
  }

  @Override
  public void inject(AssistantActivity target) {
    // Injection goes through the private helper, which returns the instance; that return value is
    // ignored here.
    injectAssistantActivity(target);
  }

  @Override
  public Provider<AssistantOverviewViewModel> getAssistantOverviewViewModelProvider() {
    return assistantOverviewViewModelProvider;
  }

  @Override
  public Provider<AssistantDetailViewModel> getAssistantDetailViewModelProvider() {
    return assistantDetailViewModelProvider;
  }

  // Sets both provider fields on the activity through the members injector. The activity receives
  // providers, not view models, so it decides when to call get and build them.
  private AssistantActivity injectAssistantActivity(AssistantActivity instance) {
    AssistantActivity_MembersInjector.injectOverviewViewModelProvider(instance, assistantOverviewViewModelProvider);
    AssistantActivity_MembersInjector.injectDetailViewModelProvider(instance, assistantDetailViewModelProvider);
    return instance;
  }

  private static final class Factory implements AssistantComponent.Factory {
    @Override
    public AssistantComponent create(AssistantDataDependencies assistantDataDependenciesParam) {
      // Rejecting null here is what lets every repository adapter below dereference its stored
      // field without its own check.
      Preconditions.checkNotNull(assistantDataDependenciesParam);
      return new DaggerAssistantComponent(assistantDataDependenciesParam);
    }
  }

  // Adapter that only stores the dependencies object. Nothing is fetched at construction; the
  // repository is requested again on each get call.
  private static final class com_telvinor_android_di_assistant_AssistantDataDependencies_provideAssistantRepository implements Provider<AssistantRepository> {
    private final AssistantDataDependencies assistantDataDependencies;

    com_telvinor_android_di_assistant_AssistantDataDependencies_provideAssistantRepository(AssistantDataDependencies assistantDataDependencies) {
      this.assistantDataDependencies = assistantDataDependencies;
    }

    @Override
    public AssistantRepository get() {
      // checkNotNullFromComponent throws if provideAssistantRepository returns null, so a null
      // repository never reaches GetAssistantContent.
      return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideAssistantRepository());
    }
  }

  // Because this one adapter instance is shared by two use-case factories, each of their get calls
  // leads to a separate provideLanguageRepository call.
  private static final class com_telvinor_android_di_assistant_AssistantDataDependencies_provideLanguageRepository implements Provider<LanguageRepository> {
    private final AssistantDataDependencies assistantDataDependencies;

    com_telvinor_android_di_assistant_AssistantDataDependencies_provideLanguageRepository(AssistantDataDependencies assistantDataDependencies) {
      this.assistantDataDependencies = assistantDataDependencies;
    }

    @Override
    public LanguageRepository get() {
      return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideLanguageRepository());
    }
  }

  private static final class com_telvinor_android_di_assistant_AssistantDataDependencies_provideUserFullNameRepository implements Provider<UserFullNameRepository> {
    private final AssistantDataDependencies assistantDataDependencies;

    com_telvinor_android_di_assistant_AssistantDataDependencies_provideUserFullNameRepository(AssistantDataDependencies assistantDataDependencies) {
      this.assistantDataDependencies = assistantDataDependencies;
    }

    @Override
    public UserFullNameRepository get() {
      // Same deferred lookup and null check. Only GetAssistantContent consumes this repository.
      return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideUserFullNameRepository());
    }
  }

  private static final class com_telvinor_android_di_assistant_AssistantDataDependencies_provideCountryRepository implements Provider<CountryRepository> {
    private final AssistantDataDependencies assistantDataDependencies;

    com_telvinor_android_di_assistant_AssistantDataDependencies_provideCountryRepository(AssistantDataDependencies assistantDataDependencies) {
      this.assistantDataDependencies = assistantDataDependencies;
    }

    @Override
    public CountryRepository get() {
      // Each get on GetCountry or GetHelpCenterUrl reaches provideCountryRepository through this
      // adapter, with a null result turned into an exception.
      return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideCountryRepository());
    }
  }

  private static final class com_telvinor_android_di_assistant_AssistantDataDependencies_provideLegalUrlsRepository implements Provider<LegalUrlsRepository> {
    private final AssistantDataDependencies assistantDataDependencies;

    com_telvinor_android_di_assistant_AssistantDataDependencies_provideLegalUrlsRepository(AssistantDataDependencies assistantDataDependencies) {
      this.assistantDataDependencies = assistantDataDependencies;
    }

    @Override
    public LegalUrlsRepository get() {
      // The legal URLs repository is used only by GetHelpCenterUrl, and is fetched afresh and
      // null-checked on every get.
      return Preconditions.checkNotNullFromComponent(assistantDataDependencies.provideLegalUrlsRepository());
    }
  }
}
