/*
 * Supplies GetAbstractsUpdatesUseCase objects to Dagger, wired from an AbstractRepository provider
 * and a GetContentLanguageUseCase provider. Both providers are only stored when the factory is
 * made. On every get call, each provider is asked for a value once. The pair then goes to
 * newInstance, which constructs a fresh use case.
 */
package it.jalbedex.app.domain.usecase.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractsUpdatesUseCase_Factory implements Factory<GetAbstractsUpdatesUseCase> {
  private final Provider<AbstractRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractsUpdatesUseCase_Factory(Provider<AbstractRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractsUpdatesUseCase get() {
    // The repository comes first and the language use case second, the same order the use case
    // constructor expects.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractsUpdatesUseCase_Factory create(
      Provider<AbstractRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractsUpdatesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets a caller holding both dependencies build the use case without providers; get uses this
   * same path.
   */
  public static GetAbstractsUpdatesUseCase newInstance(AbstractRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractsUpdatesUseCase(repository, getContentLanguageUseCase);
  }
}
