/*
 * Supplies GetAbstractDetailPreviewBySlugUseCase objects to Dagger from three providers: a
 * repository, a user token use case and a content language use case. Construction only stores the
 * providers. They are queried inside get, which hands the results to newInstance, so each get
 * builds a new use case. Whether the three dependencies are shared between use cases depends on
 * the bindings behind the providers, not on this class.
 */
package it.jalbedex.app.domain.usecase.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAbstractDetailPreviewBySlugUseCase_Factory implements Factory<GetAbstractDetailPreviewBySlugUseCase> {
  private final Provider<AbstractRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider;

  public GetAbstractDetailPreviewBySlugUseCase_Factory(
      Provider<AbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.contentLanguageUseCaseProvider = contentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractDetailPreviewBySlugUseCase get() {
    // Each provider is asked exactly once per call, in repository, token, language order, which is
    // the parameter order of newInstance and of the use case constructor.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), contentLanguageUseCaseProvider.get());
  }

  /**
   * This is a static entry point equivalent to the constructor, so callers can obtain the factory
   * without naming it with new.
   */
  public static GetAbstractDetailPreviewBySlugUseCase_Factory create(
      Provider<AbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    return new GetAbstractDetailPreviewBySlugUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, contentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved; get reaches the
   * constructor only through this method.
   */
  public static GetAbstractDetailPreviewBySlugUseCase newInstance(AbstractRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractDetailPreviewBySlugUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
