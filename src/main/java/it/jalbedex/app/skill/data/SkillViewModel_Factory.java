/*
 * Builds SkillViewModel instances for Dagger from fifteen providers held since construction.
 * create() wraps the providers in a new factory. get() asks every provider for its current value
 * and passes the results by position to newInstance(), which calls the SkillViewModel constructor
 * directly. Adding or reordering a dependency means changing the fields, the constructor,
 * create(), get() and newInstance() together, because arguments are matched by position, not by
 * name.
 */
package it.jalbedex.app.skill.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.skill.GetBooksFeaturedUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase;
import it.jalbedex.app.domain.usecase.link.GetSkillDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.skills.AddSkillToFavouriteUseCase;
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase;
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailUseCase;
import it.jalbedex.app.domain.usecase.skills.RemoveSkillToFavouriteUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implements Dagger's Factory so the graph can request a SkillViewModel without knowing its
 * constructor; the factory keeps no view model and caches nothing between calls.
 */
public final class SkillViewModel_Factory implements Factory<SkillViewModel> {
  /**
   * Providers are stored unresolved, so each get() fetches dependencies when a view model is built
   * rather than when the factory is created.
   */
  private final Provider<GetSkillDetailUseCase> getSkillDetailUseCaseProvider;

  private final Provider<AddSkillToFavouriteUseCase> addSkillToFavouriteUseCaseProvider;

  private final Provider<RemoveSkillToFavouriteUseCase> removeSkillToFavouriteUseCaseProvider;

  private final Provider<GetSkillDeepLinkUseCase> getSkillDeepLinkUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider;

  private final Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Resolved on each get() like the others, so the handle given to the view model is whichever one
   * the graph binds at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * A kotlinx coroutines lock handed to the view model; whether view models share one lock depends
   * on how Mutex is bound, not on this factory.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetBooksFeaturedUseCase> getBooksFeaturedUseCaseProvider;

  /**
   * Only stores the providers; none is called here, so a provider that throws does so only once
   * get() runs.
   */
  public SkillViewModel_Factory(
      Provider<GetSkillDetailUseCase> getSkillDetailUseCaseProvider,
      Provider<AddSkillToFavouriteUseCase> addSkillToFavouriteUseCaseProvider,
      Provider<RemoveSkillToFavouriteUseCase> removeSkillToFavouriteUseCaseProvider,
      Provider<GetSkillDeepLinkUseCase> getSkillDeepLinkUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetBooksFeaturedUseCase> getBooksFeaturedUseCaseProvider) {
    // Assignments follow parameter order; nulls are not checked, so a null provider fails with
    // NullPointerException inside get().
    this.getSkillDetailUseCaseProvider = getSkillDetailUseCaseProvider;
    this.addSkillToFavouriteUseCaseProvider = addSkillToFavouriteUseCaseProvider;
    this.removeSkillToFavouriteUseCaseProvider = removeSkillToFavouriteUseCaseProvider;
    this.getSkillDeepLinkUseCaseProvider = getSkillDeepLinkUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getLevelsSkillUseCaseProvider = getLevelsSkillUseCaseProvider;
    this.getCurrentMediaUpdatesUseCaseProvider = getCurrentMediaUpdatesUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getBooksFeaturedUseCaseProvider = getBooksFeaturedUseCaseProvider;
  }

  @Override
  public SkillViewModel get() {
    // Calls each provider exactly once per invocation, left to right in constructor order, so an
    // unscoped binding yields a fresh dependency for every view model while a scoped one repeats
    // its instance.
    return newInstance(getSkillDetailUseCaseProvider.get(), addSkillToFavouriteUseCaseProvider.get(), removeSkillToFavouriteUseCaseProvider.get(), getSkillDeepLinkUseCaseProvider.get(), getUserUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getLevelsSkillUseCaseProvider.get(), getCurrentMediaUpdatesUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), getBooksFeaturedUseCaseProvider.get());
  }

  /**
   * Static entry the graph uses to build the factory; it returns a new factory on every call,
   * unlike the singleton KeyModule factories.
   */
  public static SkillViewModel_Factory create(
      Provider<GetSkillDetailUseCase> getSkillDetailUseCaseProvider,
      Provider<AddSkillToFavouriteUseCase> addSkillToFavouriteUseCaseProvider,
      Provider<RemoveSkillToFavouriteUseCase> removeSkillToFavouriteUseCaseProvider,
      Provider<GetSkillDeepLinkUseCase> getSkillDeepLinkUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetBooksFeaturedUseCase> getBooksFeaturedUseCaseProvider) {
    // Passes the providers through unchanged, in the order the constructor expects.
    return new SkillViewModel_Factory(getSkillDetailUseCaseProvider, addSkillToFavouriteUseCaseProvider, removeSkillToFavouriteUseCaseProvider, getSkillDeepLinkUseCaseProvider, getUserUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getLevelsSkillUseCaseProvider, getCurrentMediaUpdatesUseCaseProvider, logAnalyticsEventUseCaseProvider, errorMapperProvider, savedStateHandleProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider, getBooksFeaturedUseCaseProvider);
  }

  /**
   * Exposed separately so a caller holding the dependencies themselves can build the view model
   * without providers; it adds no logic beyond the constructor call.
   */
  public static SkillViewModel newInstance(GetSkillDetailUseCase getSkillDetailUseCase,
      AddSkillToFavouriteUseCase addSkillToFavouriteUseCase,
      RemoveSkillToFavouriteUseCase removeSkillToFavouriteUseCase,
      GetSkillDeepLinkUseCase getSkillDeepLinkUseCase, GetUserUseCase getUserUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetLevelsSkillUseCase getLevelsSkillUseCase,
      GetCurrentMediaUpdatesUseCase getCurrentMediaUpdatesUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, Mutex mutex, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase, GetBooksFeaturedUseCase getBooksFeaturedUseCase) {
    // Every parameter has a distinct type, so a mismatch with the SkillViewModel constructor's
    // order shows up as a compile error.
    return new SkillViewModel(getSkillDetailUseCase, addSkillToFavouriteUseCase, removeSkillToFavouriteUseCase, getSkillDeepLinkUseCase, getUserUseCase, getAbstractsUpdatesUseCase, getLevelsSkillUseCase, getCurrentMediaUpdatesUseCase, logAnalyticsEventUseCase, errorMapper, savedStateHandle, mutex, navigationManager, logScreenUseCase, getBooksFeaturedUseCase);
  }
}
