/*
 * Supplies NeedPushPopUpUseCase objects through Dagger's Factory interface, resolving a
 * PushPopUpRepository from the stored provider on each get() and handing it to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedPushPopUpUseCase_Factory implements Factory<NeedPushPopUpUseCase> {
  private final Provider<PushPopUpRepository> repositoryProvider;

  public NeedPushPopUpUseCase_Factory(Provider<PushPopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedPushPopUpUseCase get() {
    // A new use case is built on every call; whether the repository is shared depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static NeedPushPopUpUseCase_Factory create(
      Provider<PushPopUpRepository> repositoryProvider) {
    return new NeedPushPopUpUseCase_Factory(repositoryProvider);
  }

  public static NeedPushPopUpUseCase newInstance(PushPopUpRepository repository) {
    return new NeedPushPopUpUseCase(repository);
  }
}
