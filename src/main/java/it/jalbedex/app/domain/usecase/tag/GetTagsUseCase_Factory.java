/*
 * Builds GetTagsUseCase objects for dependency injection from two providers, one for the
 * TagRepository and one for the GetContentLanguageUseCase. create() and the constructor only store
 * the providers, so nothing is resolved until get() runs; get() then pulls one value from each and
 * passes them to newInstance(), which calls the use case constructor directly.
 */
package it.jalbedex.app.domain.usecase.tag;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetTagsUseCase_Factory implements Factory<GetTagsUseCase> {
  private final Provider<TagRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetTagsUseCase_Factory(Provider<TagRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetTagsUseCase get() {
    // Every call asks both providers again and constructs a new use case, so whether two results
    // share a repository depends only on what the providers hand back.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetTagsUseCase_Factory create(Provider<TagRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetTagsUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetTagsUseCase newInstance(TagRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetTagsUseCase(repository, getContentLanguageUseCase);
  }
}
