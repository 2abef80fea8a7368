/*
 * Builds GetLibraryAbstractUseCase from a library repository, a user-token use case and a
 * content-language use case. create wraps the three providers. get then resolves one value from
 * each provider at call time and passes them to newInstance, which invokes the constructor. As a
 * result, the providers are touched only when a use case is actually requested.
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
public final class GetLibraryAbstractUseCase_Factory implements Factory<GetLibraryAbstractUseCase> {
  private final Provider<AbstractLibraryRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetLibraryAbstractUseCase_Factory(Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetLibraryAbstractUseCase get() {
    // Token comes before language here, the reverse of the add-library factory. The order must
    // match this use case's constructor, and the two parameters have different types, so a swap
    // would not compile.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetLibraryAbstractUseCase_Factory create(
      Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetLibraryAbstractUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetLibraryAbstractUseCase newInstance(AbstractLibraryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // get calls this, and so can code that already holds the three dependencies and wants no
    // provider lookup.
    return new GetLibraryAbstractUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
