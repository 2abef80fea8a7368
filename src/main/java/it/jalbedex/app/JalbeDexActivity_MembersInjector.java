/*
 * Fills six dependencies into a JalbeDexActivity, each taken from its own Provider. The
 * constructor or create only stores the providers. injectMembers then calls get on each one in a
 * fixed order (billing, navigation, download, freemium timer, freemium URL, player). It passes
 * each result to the matching static inject method, which writes one field. Those static methods
 * can also be called on their own to set a single field without going through the providers.
 */
package it.jalbedex.app;

import dagger.MembersInjector;

import it.jalbedex.app.data.datasource.playstore.PlayStoreBilling;
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager;
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager;
import it.jalbedex.app.domain.usecase.download.DownloadManager;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.controller.PlayerController;

import javax.inject.Provider;

/**
 * Sets six JalbeDexActivity fields by direct assignment, so those fields cannot be private. They
 * stay null until injectMembers has run.
 */
public final class JalbeDexActivity_MembersInjector implements MembersInjector<JalbeDexActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call performs a fresh get; whether
   * that returns a new or shared object depends on how the provider is bound.
   */
  private final Provider<PlayStoreBilling> playStoreBillingProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<FreemiumTimerManager> freemiumTimerManagerProvider;

  private final Provider<FreemiumUrlManager> freemiumUrlManagerProvider;

  private final Provider<PlayerController> playerControllerProvider;

  /**
   * Stores the six providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public JalbeDexActivity_MembersInjector(Provider<PlayStoreBilling> playStoreBillingProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<FreemiumTimerManager> freemiumTimerManagerProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<PlayerController> playerControllerProvider) {
    this.playStoreBillingProvider = playStoreBillingProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.freemiumTimerManagerProvider = freemiumTimerManagerProvider;
    this.freemiumUrlManagerProvider = freemiumUrlManagerProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  /**
   * Does the same work as the constructor but returns the result typed as MembersInjector, so
   * callers depend only on that interface.
   */
  public static MembersInjector<JalbeDexActivity> create(
      Provider<PlayStoreBilling> playStoreBillingProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<FreemiumTimerManager> freemiumTimerManagerProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<PlayerController> playerControllerProvider) {
    return new JalbeDexActivity_MembersInjector(playStoreBillingProvider, navigationManagerProvider, downloadManagerProvider, freemiumTimerManagerProvider, freemiumUrlManagerProvider, playerControllerProvider);
  }

  /**
   * Each get result is assigned before the next provider is asked; if a get throws, the fields set
   * before it keep their values and the later ones stay null.
   */
  @Override
  public void injectMembers(JalbeDexActivity instance) {
    injectPlayStoreBilling(instance, playStoreBillingProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectFreemiumTimerManager(instance, freemiumTimerManagerProvider.get());
    injectFreemiumUrlManager(instance, freemiumUrlManagerProvider.get());
    injectPlayerController(instance, playerControllerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so passing null leaves the activity's field
   * null.
   */
  public static void injectPlayStoreBilling(JalbeDexActivity instance,
      PlayStoreBilling playStoreBilling) {
    instance.playStoreBilling = playStoreBilling;
  }

  public static void injectNavigationManager(JalbeDexActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectDownloadManager(JalbeDexActivity instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectFreemiumTimerManager(JalbeDexActivity instance,
      FreemiumTimerManager freemiumTimerManager) {
    instance.freemiumTimerManager = freemiumTimerManager;
  }

  public static void injectFreemiumUrlManager(JalbeDexActivity instance,
      FreemiumUrlManager freemiumUrlManager) {
    instance.freemiumUrlManager = freemiumUrlManager;
  }

  /**
   * Same single-assignment pattern as the other setters; injectMembers calls it last.
   */
  public static void injectPlayerController(JalbeDexActivity instance,
      PlayerController playerController) {
    instance.playerController = playerController;
  }
}
