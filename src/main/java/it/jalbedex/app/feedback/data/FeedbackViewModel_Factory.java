/*
 * Builds FeedbackViewModel instances for Dagger from eight stored providers, one for each
 * constructor dependency. create and the constructor only keep the providers. get resolves each
 * one once, in parameter order, and forwards the values to newInstance, the only caller of the
 * FeedbackViewModel constructor. Dependencies are looked up at request time, so the
 * SavedStateHandle and Mutex are whatever their bindings supply when the view model is built.
 */
package it.jalbedex.app.feedback.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.feedbacks.GetFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.feedbacks.SendArticlesFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.feedbacks.SendBooksFeedbacksUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<GetFeedbacksUseCase> getFeedbacksUseCaseProvider;

  private final Provider<SendBooksFeedbacksUseCase> sendBooksFeedbacksUseCaseProvider;

  private final Provider<SendArticlesFeedbacksUseCase> sendArticlesFeedbacksUseCaseProvider;

  // The SavedStateHandle is read through its provider like any other dependency, so the handle
  // passed on is the one bound when get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // Whether view models share this Mutex is decided by its binding; this class passes on whatever
  // the provider returns.
  private final Provider<Mutex> mutexProvider;

  // Stores the providers without calling any of them, so no feedback use case is constructed until
  // get.
  public FeedbackViewModel_Factory(Provider<GetFeedbacksUseCase> getFeedbacksUseCaseProvider,
      Provider<SendBooksFeedbacksUseCase> sendBooksFeedbacksUseCaseProvider,
      Provider<SendArticlesFeedbacksUseCase> sendArticlesFeedbacksUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    this.getFeedbacksUseCaseProvider = getFeedbacksUseCaseProvider;
    this.sendBooksFeedbacksUseCaseProvider = sendBooksFeedbacksUseCaseProvider;
    this.sendArticlesFeedbacksUseCaseProvider = sendArticlesFeedbacksUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Arguments are evaluated left to right. If one provider throws, the later providers are never
    // asked and no view model is created.
    return newInstance(getFeedbacksUseCaseProvider.get(), sendBooksFeedbacksUseCaseProvider.get(), sendArticlesFeedbacksUseCaseProvider.get(), savedStateHandleProvider.get(), logScreenUseCaseProvider.get(), navigationManagerProvider.get(), errorMapperProvider.get(), mutexProvider.get());
  }

  // Returns a new factory on every call, holding the same providers the constructor would store.
  public static FeedbackViewModel_Factory create(
      Provider<GetFeedbacksUseCase> getFeedbacksUseCaseProvider,
      Provider<SendBooksFeedbacksUseCase> sendBooksFeedbacksUseCaseProvider,
      Provider<SendArticlesFeedbacksUseCase> sendArticlesFeedbacksUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    return new FeedbackViewModel_Factory(getFeedbacksUseCaseProvider, sendBooksFeedbacksUseCaseProvider, sendArticlesFeedbacksUseCaseProvider, savedStateHandleProvider, logScreenUseCaseProvider, navigationManagerProvider, errorMapperProvider, mutexProvider);
  }

  // The SendBooksFeedbacksUseCase is received under the name sendFeedbacksUseCase. All eight
  // values go to the FeedbackViewModel constructor unchanged and in the same order.
  public static FeedbackViewModel newInstance(GetFeedbacksUseCase getFeedbacksUseCase,
      SendBooksFeedbacksUseCase sendFeedbacksUseCase,
      SendArticlesFeedbacksUseCase sendArticlesFeedbacksUseCase, SavedStateHandle savedStateHandle,
      LogScreenUseCase logScreenUseCase, NavigationManager navigationManager,
      ErrorMapper errorMapper, Mutex mutex) {
    return new FeedbackViewModel(getFeedbacksUseCase, sendFeedbacksUseCase, sendArticlesFeedbacksUseCase, savedStateHandle, logScreenUseCase, navigationManager, errorMapper, mutex);
  }
}
