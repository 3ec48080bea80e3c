/*
 * Assembles the assistant data layer with Dagger. A factory checks three parent dependencies, and
 * the component then either forwards repository requests to OuterDependencies or serves an
 * AssistantRepository from its own chain of providers. initialize wires that chain once: a remote
 * data source pulled lazily from BffComponent, the contact mappers, then AssistantRepositoryImpl.
 * The chain is wrapped so the same repository object is returned on repeated calls. Instances
 * exist only through factory().create(...) because the constructor is private.
 */
package com.telvinor.android.di.assistant;

import com.telvinor.android.bff.di.BffComponent;
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource;
import com.telvinor.android.data.assistant.mapper.AssistantContactActionsDataMapper_Factory;
import com.telvinor.android.data.assistant.mapper.AssistantContactReasonsDataMapper;
import com.telvinor.android.data.assistant.mapper.AssistantContactReasonsDataMapper_Factory;
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper;
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper_Factory;
import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl;
import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl_Factory;
import com.telvinor.android.di.base.BaseComponent;
import com.telvinor.android.di.outer.OuterDependencies;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.legalurls.LegalUrlsRepository;
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository;
import com.telvinor.android.domain.user.repository.UserFullNameRepository;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

public final class DaggerAssistantDataComponent implements AssistantDataComponent {
  private final OuterDependencies outerDependencies;

  private final DaggerAssistantDataComponent assistantDataComponent = this;

  private Provider<AssistantRemoteDataSource> assistantRemoteDataSourceProvider;

  private Provider<AssistantContactReasonsDataMapper> assistantContactReasonsDataMapperProvider;

  private Provider<AssistantDataMapper> assistantDataMapperProvider;

  private Provider<AssistantRepositoryImpl> assistantRepositoryImplProvider;

  private Provider<AssistantRepository> bindAssistantRepositoryProvider;

  private DaggerAssistantDataComponent(BaseComponent baseComponentParam,
      OuterDependencies outerDependenciesParam, BffComponent bffComponentParam) {

    // Kept as a field because the four forwarding methods below query it on every call instead of
    // caching what it returns.
    this.outerDependencies = outerDependenciesParam;
    initialize(baseComponentParam, outerDependenciesParam, bffComponentParam);

  }

  public static AssistantDataComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assigns providers in dependency order: each factory receives providers stored by earlier
   * lines, so moving a line up would hand a still-null field to create. The repository itself is
   * not built here; that waits until provideAssistantRepository first calls get.
   */
  private void initialize(final BaseComponent baseComponentParam,
      final OuterDependencies outerDependenciesParam, final BffComponent bffComponentParam) {
    this.assistantRemoteDataSourceProvider = new BffComponentAssistantRemoteDataSourceProvider(bffComponentParam);
    this.assistantContactReasonsDataMapperProvider = AssistantContactReasonsDataMapper_Factory.create(AssistantContactActionsDataMapper_Factory.create());
    this.assistantDataMapperProvider = AssistantDataMapper_Factory.create(assistantContactReasonsDataMapperProvider);
    this.assistantRepositoryImplProvider = AssistantRepositoryImpl_Factory.create(assistantRemoteDataSourceProvider, assistantDataMapperProvider);
    // SingleCheck keeps the first repository it obtains and returns that same object afterwards,
    // without locking. The raw cast lets the AssistantRepositoryImpl provider serve the
    // AssistantRepository binding.
    this.bindAssistantRepositoryProvider = SingleCheck.provider((Provider) assistantRepositoryImplProvider);
  }

  @Override
  public UserFullNameRepository provideUserFullNameRepository() {
    // Throws NullPointerException if the outer dependency returns null, so a missing binding fails
    // here rather than where the repository is used.
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideUserFullNameRepository());
  }

  @Override
  public LanguageRepository provideLanguageRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideLanguageRepository());
  }

  @Override
  public AssistantRepository provideAssistantRepository() {
    // The first call builds the repository, which is also when the BFF remote data source is first
    // requested; later calls return the stored object.
    return bindAssistantRepositoryProvider.get();
  }

  @Override
  public CountryRepository provideCountryRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideCountryRepository());
  }

  @Override
  public LegalUrlsRepository provideLegalUrlsRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideLegalUrlsRepository());
  }

  /**
   * Rejects any null argument with NullPointerException before construction, so initialize never
   * stores a null BffComponent for the data source provider to call later.
   */
  private static final class Factory implements AssistantDataComponent.Factory {
    @Override
    public AssistantDataComponent create(BaseComponent baseComponentParam,
        OuterDependencies outerDependenciesParam, BffComponent bffComponentParam) {
      Preconditions.checkNotNull(baseComponentParam);
      Preconditions.checkNotNull(outerDependenciesParam);
      Preconditions.checkNotNull(bffComponentParam);
      return new DaggerAssistantDataComponent(baseComponentParam, outerDependenciesParam, bffComponentParam);
    }
  }

  /**
   * Calls bffComponent.assistantRemoteDataSource() on each get instead of at wiring time, and
   * rejects a null result.
   */
  private static final class BffComponentAssistantRemoteDataSourceProvider implements Provider<AssistantRemoteDataSource> {
    private final BffComponent bffComponent;

    BffComponentAssistantRemoteDataSourceProvider(BffComponent bffComponent) {
      this.bffComponent = bffComponent;
    }

    @Override
    public AssistantRemoteDataSource get() {
      return Preconditions.checkNotNullFromComponent(bffComponent.assistantRemoteDataSource());
    }
  }
}
