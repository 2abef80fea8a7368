/*
 * Builds PasswordViewModel objects for Dagger from nine Providers held in fields. create stores
 * the providers without calling them; only get resolves each provider, in constructor parameter
 * order, and passes the results to newInstance, which calls the PasswordViewModel constructor.
 * Every get call fetches the dependencies again and returns a new view model, so whether the use
 * cases are shared depends on how each Provider is bound, not on this class.
 */
package it.jalbedex.app.password.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.old.CheckOldCredentialsUseCase;
import it.jalbedex.app.domain.usecase.auth.password.ResetFirebasePasswordUseCase;
import it.jalbedex.app.domain.usecase.auth.password.ResetOldEmailPasswordUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithEmailAndPasswordUseCase;
import it.jalbedex.app.domain.usecase.auth.type.GetEmailTypeUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  // Fields are final and read only inside get, so the set of providers is fixed when the factory
  // is built.
  private final Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider;

  private final Provider<ResetOldEmailPasswordUseCase> resetOldEmailPasswordUseCaseProvider;

  private final Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider;

  private final Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider;

  private final Provider<CheckOldCredentialsUseCase> checkOldCredentialsUseCaseProvider;

  // The SavedStateHandle comes through a Provider like the others, so each view model receives
  // whatever handle is bound when get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  // Providers are stored as given; none is called here, so building the factory does not create
  // any use case.
  public PasswordViewModel_Factory(Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider,
      Provider<ResetOldEmailPasswordUseCase> resetOldEmailPasswordUseCaseProvider,
      Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider,
      Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider,
      Provider<CheckOldCredentialsUseCase> checkOldCredentialsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.getEmailTypeUseCaseProvider = getEmailTypeUseCaseProvider;
    this.resetOldEmailPasswordUseCaseProvider = resetOldEmailPasswordUseCaseProvider;
    this.resetFirebasePasswordUseCaseProvider = resetFirebasePasswordUseCaseProvider;
    this.signInWithEmailAndPasswordUseCaseProvider = signInWithEmailAndPasswordUseCaseProvider;
    this.checkOldCredentialsUseCaseProvider = checkOldCredentialsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public PasswordViewModel get() {
    // Each Provider.get call happens here in argument order; if one throws, the view model is not
    // built, later providers are not called, and the exception reaches the caller.
    return newInstance(getEmailTypeUseCaseProvider.get(), resetOldEmailPasswordUseCaseProvider.get(), resetFirebasePasswordUseCaseProvider.get(), signInWithEmailAndPasswordUseCaseProvider.get(), checkOldCredentialsUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  // Static entry point that wraps the nine providers into a new factory; it has the same parameter
  // order as the constructor.
  public static PasswordViewModel_Factory create(
      Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider,
      Provider<ResetOldEmailPasswordUseCase> resetOldEmailPasswordUseCaseProvider,
      Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider,
      Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider,
      Provider<CheckOldCredentialsUseCase> checkOldCredentialsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new PasswordViewModel_Factory(getEmailTypeUseCaseProvider, resetOldEmailPasswordUseCaseProvider, resetFirebasePasswordUseCaseProvider, signInWithEmailAndPasswordUseCaseProvider, checkOldCredentialsUseCaseProvider, savedStateHandleProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  // Takes ready dependencies and calls the PasswordViewModel constructor directly, letting callers
  // build the view model without Providers; arguments keep the constructor's order.
  public static PasswordViewModel newInstance(GetEmailTypeUseCase getEmailTypeUseCase,
      ResetOldEmailPasswordUseCase resetOldEmailPasswordUseCase,
      ResetFirebasePasswordUseCase resetFirebasePasswordUseCase,
      SignInWithEmailAndPasswordUseCase signInWithEmailAndPasswordUseCase,
      CheckOldCredentialsUseCase checkOldCredentialsUseCase, SavedStateHandle savedStateHandle,
      ErrorMapper errorMapper, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase) {
    // The values go straight to the constructor unchanged; no checks happen here.
    return new PasswordViewModel(getEmailTypeUseCase, resetOldEmailPasswordUseCase, resetFirebasePasswordUseCase, signInWithEmailAndPasswordUseCase, checkOldCredentialsUseCase, savedStateHandle, errorMapper, navigationManager, logScreenUseCase);
  }
}
