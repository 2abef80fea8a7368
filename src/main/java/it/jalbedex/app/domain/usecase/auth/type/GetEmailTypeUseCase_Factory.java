/*
 * Supplies GetEmailTypeUseCase objects to Dagger: get() pulls an EmailTypeRepository from the
 * stored provider and newInstance passes it to the constructor.
 */
package it.jalbedex.app.domain.usecase.auth.type;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEmailTypeUseCase_Factory implements Factory<GetEmailTypeUseCase> {
  private final Provider<EmailTypeRepository> repositoryProvider;

  public GetEmailTypeUseCase_Factory(Provider<EmailTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmailTypeUseCase get() {
    // Resolves the provider on each call and returns a newly constructed use case.
    return newInstance(repositoryProvider.get());
  }

  public static GetEmailTypeUseCase_Factory create(
      Provider<EmailTypeRepository> repositoryProvider) {
    return new GetEmailTypeUseCase_Factory(repositoryProvider);
  }

  /**
   * For callers that already hold an EmailTypeRepository.
   */
  public static GetEmailTypeUseCase newInstance(EmailTypeRepository repository) {
    return new GetEmailTypeUseCase(repository);
  }
}
