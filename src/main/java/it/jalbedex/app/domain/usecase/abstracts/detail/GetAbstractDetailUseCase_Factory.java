/*
 * Builds the abstract-detail use case for Dagger from three held providers: the repository, the
 * user-token use case and the content-language use case. create stores the providers, and get
 * resolves all three in constructor order and hands them to newInstance. newInstance returns
 * GetAbstractDetailUseCaseImpl under the interface type. Because the factory keeps providers
 * rather than values, no dependency is resolved when the factory itself is made.
 */
package it.jalbedex.app.domain.usecase.abstracts.detail;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAbstractDetailUseCase_Factory implements Factory<GetAbstractDetailUseCase> {
  private final Provider<AbstractDetailRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractDetailUseCase_Factory(Provider<AbstractDetailRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractDetailUseCase get() {
    // Each get call resolves all three providers afresh and constructs a new
    // GetAbstractDetailUseCaseImpl, so this factory caches no instance.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractDetailUseCase_Factory create(
      Provider<AbstractDetailRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetAbstractDetailUseCase newInstance(AbstractDetailRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // The declared return type is the interface, so callers do not depend on the Impl class chosen
    // here.
    return new GetAbstractDetailUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
