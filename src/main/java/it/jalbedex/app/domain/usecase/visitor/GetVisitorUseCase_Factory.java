/*
 * Builds GetVisitorUseCase objects for Dagger from a VisitorRepository provider and an Android
 * Context provider. Each get() reads both providers and hands the values to newInstance, which
 * calls the constructor with the repository first and the context second.
 */
package it.jalbedex.app.domain.usecase.visitor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVisitorUseCase_Factory implements Factory<GetVisitorUseCase> {
  private final Provider<VisitorRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public GetVisitorUseCase_Factory(Provider<VisitorRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetVisitorUseCase get() {
    // Which Context object arrives here is decided by the binding behind contextProvider.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static GetVisitorUseCase_Factory create(Provider<VisitorRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new GetVisitorUseCase_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Argument order must match the GetVisitorUseCase constructor.
   */
  public static GetVisitorUseCase newInstance(VisitorRepository repository, Context context) {
    return new GetVisitorUseCase(repository, context);
  }
}
