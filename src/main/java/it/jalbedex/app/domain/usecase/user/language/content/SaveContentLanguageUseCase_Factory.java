/*
 * Assembles SaveContentLanguageUseCase from four parts: a ContentLanguageRepository, a
 * GetUserTokenUseCase, a SaveAppLanguageUseCase and a ClearCurrentMediaUseCase. The constructor or
 * create() stores one provider for each. get() resolves all four, and newInstance passes them to
 * the constructor in the same order.
 */
package it.jalbedex.app.domain.usecase.user.language.content;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.SaveAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SaveContentLanguageUseCase_Factory implements Factory<SaveContentLanguageUseCase> {
  private final Provider<ContentLanguageRepository> contentLanguageRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  /**
   * This provider is resolved on each get() call. SaveAppLanguageUseCase takes an
   * AppLanguageRepository and a GetContentLanguageUseCase, as
   * SaveAppLanguageUseCase_Factory.newInstance shows. Those are built as part of this chain
   * whenever the provider creates a new instance.
   */
  private final Provider<SaveAppLanguageUseCase> saveAppLanguageUseCaseProvider;

  private final Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider;

  public SaveContentLanguageUseCase_Factory(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SaveAppLanguageUseCase> saveAppLanguageUseCaseProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider) {
    this.contentLanguageRepositoryProvider = contentLanguageRepositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.saveAppLanguageUseCaseProvider = saveAppLanguageUseCaseProvider;
    this.clearCurrentMediaUseCaseProvider = clearCurrentMediaUseCaseProvider;
  }

  @Override
  public SaveContentLanguageUseCase get() {
    // The order is repository, token, save app language, then clear current media, and Java
    // evaluates these provider calls left to right. If one throws, the remaining providers are not
    // asked and no use case is returned.
    return newInstance(contentLanguageRepositoryProvider.get(), getUserTokenUseCaseProvider.get(), saveAppLanguageUseCaseProvider.get(), clearCurrentMediaUseCaseProvider.get());
  }

  public static SaveContentLanguageUseCase_Factory create(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SaveAppLanguageUseCase> saveAppLanguageUseCaseProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider) {
    return new SaveContentLanguageUseCase_Factory(contentLanguageRepositoryProvider, getUserTokenUseCaseProvider, saveAppLanguageUseCaseProvider, clearCurrentMediaUseCaseProvider);
  }

  public static SaveContentLanguageUseCase newInstance(ContentLanguageRepository repository,
      GetUserTokenUseCase gutuc, SaveAppLanguageUseCase saluc, ClearCurrentMediaUseCase ccmuc) {
    return new SaveContentLanguageUseCase(repository, gutuc, saluc, ccmuc);
  }
}
