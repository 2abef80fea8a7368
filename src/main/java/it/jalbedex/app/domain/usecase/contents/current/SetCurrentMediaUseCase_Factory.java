/*
 * Supplies SetCurrentMediaUseCase objects to Dagger by pairing a CurrentMediaRepository with a
 * GetContentLanguageUseCase. The constructor and create only store the two providers, so nothing
 * is resolved until get() runs. get() then resolves the repository first and the language use case
 * second, and passes both to newInstance, which builds a SetCurrentMediaUseCaseImpl.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class SetCurrentMediaUseCase_Factory implements Factory<SetCurrentMediaUseCase> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SetCurrentMediaUseCase_Factory(Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetCurrentMediaUseCase get() {
    // Each call asks both providers again and builds a new use case, so the factory itself caches
    // nothing between calls.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetCurrentMediaUseCase_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetCurrentMediaUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Argument order must match the SetCurrentMediaUseCaseImpl constructor. The two types differ, so
   * a swapped order fails to compile instead of wiring the wrong object.
   */
  public static SetCurrentMediaUseCase newInstance(CurrentMediaRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SetCurrentMediaUseCaseImpl(repository, getContentLanguageUseCase);
  }
}
