/*
 * Supplies GetLikedAbstractUseCase to Dagger from a library repository, a user-token use case and
 * a content-language use case. The static create method and the constructor do the same job: both
 * store the providers without calling them. Each get call resolves the three providers in
 * constructor order and builds the use case through newInstance.
 */
package it.jalbedex.app.domain.usecase.abstracts.library;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetLikedAbstractUseCase_Factory implements Factory<GetLikedAbstractUseCase> {
  // Shares the repository type with the other library factories. Which repository instance each
  // one receives depends on the binding that supplies this provider.
  private final Provider<AbstractLibraryRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetLikedAbstractUseCase_Factory(Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetLikedAbstractUseCase get() {
    // All three provider lookups happen on every call, so a provider that is not scoped yields new
    // dependencies for each use case built here.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetLikedAbstractUseCase_Factory create(
      Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetLikedAbstractUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetLikedAbstractUseCase newInstance(AbstractLibraryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetLikedAbstractUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
