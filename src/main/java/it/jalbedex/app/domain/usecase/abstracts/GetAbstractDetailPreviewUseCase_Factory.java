/*
 * Provides GetAbstractDetailPreviewUseCase instances to Dagger, built from a repository, a user
 * token use case and a content language use case. The providers are kept as given and left
 * untouched until get runs. get then resolves all three and delegates to newInstance, so no
 * dependency is looked up when the factory is created. Each call produces a separate use case
 * object.
 */
package it.jalbedex.app.domain.usecase.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAbstractDetailPreviewUseCase_Factory implements Factory<GetAbstractDetailPreviewUseCase> {
  private final Provider<AbstractRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider;

  public GetAbstractDetailPreviewUseCase_Factory(Provider<AbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.contentLanguageUseCaseProvider = contentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractDetailPreviewUseCase get() {
    // The order of the arguments is repository, token use case, language use case; it must line up
    // with the constructor, and because the three types are distinct a mismatch is a compile
    // error.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), contentLanguageUseCaseProvider.get());
  }

  /**
   * Wraps the three providers in a new factory with the same effect as the public constructor.
   */
  public static GetAbstractDetailPreviewUseCase_Factory create(
      Provider<AbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    return new GetAbstractDetailPreviewUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, contentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case from dependencies the caller already holds, with no providers in between.
   */
  public static GetAbstractDetailPreviewUseCase newInstance(AbstractRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractDetailPreviewUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
