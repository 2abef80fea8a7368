/*
 * Builds GetFiltersUseCase objects from four dependency providers: the filter repository and the
 * categories, skill-preview and tags use cases. The static create method wraps the providers in a
 * factory. Each get call asks every provider for a value and passes the four results to
 * newInstance, which calls the GetFiltersUseCase constructor. newInstance can also be called
 * directly with ready objects, which skips the providers.
 */
package it.jalbedex.app.domain.usecase.filters;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase;
import it.jalbedex.app.domain.usecase.tag.GetTagsUseCase;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an instance can stand wherever a Provider of GetFiltersUseCase
 * is expected.
 */
public final class GetFiltersUseCase_Factory implements Factory<GetFiltersUseCase> {
  private final Provider<FilterRepository> repositoryProvider;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  /**
   * Holds a provider of SearchSkillsPreviewUseCase even though the name says "get"; the declared
   * type decides what is supplied.
   */
  private final Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider;

  private final Provider<GetTagsUseCase> getTagsUseCaseProvider;

  public GetFiltersUseCase_Factory(Provider<FilterRepository> repositoryProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider,
      Provider<GetTagsUseCase> getTagsUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.getSkillsPreviewUseCaseProvider = getSkillsPreviewUseCaseProvider;
    this.getTagsUseCaseProvider = getTagsUseCaseProvider;
  }

  @Override
  public GetFiltersUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is asked first and the
    // tags provider last. Each call builds a fresh GetFiltersUseCase; whether the inner
    // dependencies are shared depends on the providers given to the constructor.
    return newInstance(repositoryProvider.get(), getCategoriesUseCaseProvider.get(), getSkillsPreviewUseCaseProvider.get(), getTagsUseCaseProvider.get());
  }

  public static GetFiltersUseCase_Factory create(Provider<FilterRepository> repositoryProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider,
      Provider<GetTagsUseCase> getTagsUseCaseProvider) {
    return new GetFiltersUseCase_Factory(repositoryProvider, getCategoriesUseCaseProvider, getSkillsPreviewUseCaseProvider, getTagsUseCaseProvider);
  }

  public static GetFiltersUseCase newInstance(FilterRepository repository,
      GetCategoriesUseCase getCategoriesUseCase, SearchSkillsPreviewUseCase getSkillsPreviewUseCase,
      GetTagsUseCase getTagsUseCase) {
    // The argument order here must follow the GetFiltersUseCase constructor's parameter order.
    return new GetFiltersUseCase(repository, getCategoriesUseCase, getSkillsPreviewUseCase, getTagsUseCase);
  }
}
