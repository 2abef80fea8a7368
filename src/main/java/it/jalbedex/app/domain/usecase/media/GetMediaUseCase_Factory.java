/*
 * Assembles a GetMediaUseCase for Dagger out of ten dependencies: nine use cases plus the Android
 * PackageInfo. The constructor and create only store the ten providers. Each get() resolves all of
 * them, in field order, and passes the results to newInstance, which calls the GetMediaUseCase
 * constructor with the same argument order and returns a new object. The factory holds no other
 * state, so the use case it returns depends only on what the providers hand back at the moment
 * get() runs.
 */
package it.jalbedex.app.domain.usecase.media;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase;
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase;
import it.jalbedex.app.domain.usecase.book.GetBookUseCase;
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase;
import it.jalbedex.app.domain.usecase.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;

import javax.inject.Provider;

public final class GetMediaUseCase_Factory implements Factory<GetMediaUseCase> {
  /**
   * The ten provider fields are assigned once in the constructor and never changed afterwards, so
   * a single factory can serve repeated get() calls.
   */
  private final Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider;

  private final Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider;

  private final Provider<GetBookUseCase> getBookUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider;

  private final Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  /**
   * PackageInfo is the Android platform's description of an installed package. It arrives through
   * a provider like the use cases rather than being looked up inside this factory.
   */
  private final Provider<PackageInfo> packageInfoProvider;

  /**
   * Parameter order is the same in this constructor, in create and in newInstance. Every parameter
   * has a distinct type, so a misplaced argument fails to compile instead of silently wiring the
   * wrong dependency.
   */
  public GetMediaUseCase_Factory(Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.getAbstractDetailUseCaseProvider = getAbstractDetailUseCaseProvider;
    this.getAbstractDetailPreviewUseCaseProvider = getAbstractDetailPreviewUseCaseProvider;
    this.getBookUseCaseProvider = getBookUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getWebAppAuthTokenUseCaseProvider = getWebAppAuthTokenUseCaseProvider;
    this.getBuildTypeUseCaseProvider = getBuildTypeUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public GetMediaUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one of
    // them throws, the later providers are not asked and no GetMediaUseCase is built.
    return newInstance(getAbstractDetailUseCaseProvider.get(), getAbstractDetailPreviewUseCaseProvider.get(), getBookUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), getArticleUseCaseProvider.get(), getUserUseCaseProvider.get(), getWebAppAuthTokenUseCaseProvider.get(), getBuildTypeUseCaseProvider.get(), getFreemiumUseCaseProvider.get(), packageInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it keeps the providers without resolving any
   * of them.
   */
  public static GetMediaUseCase_Factory create(
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider) {
    return new GetMediaUseCase_Factory(getAbstractDetailUseCaseProvider, getAbstractDetailPreviewUseCaseProvider, getBookUseCaseProvider, getTheUpdateDetailUseCaseProvider, getArticleUseCaseProvider, getUserUseCaseProvider, getWebAppAuthTokenUseCaseProvider, getBuildTypeUseCaseProvider, getFreemiumUseCaseProvider, packageInfoProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the objects can build the
   * use case without any providers.
   */
  public static GetMediaUseCase newInstance(GetAbstractDetailUseCase getAbstractDetailUseCase,
      GetAbstractDetailPreviewUseCase getAbstractDetailPreviewUseCase,
      GetBookUseCase getBookUseCase, GetTheUpdateDetailUseCase getTheUpdateDetailUseCase,
      GetArticleUseCase getArticleUseCase, GetUserUseCase getUserUseCase,
      GetWebAppAuthTokenUseCase getWebAppAuthTokenUseCase,
      GetBuildTypeUseCase getBuildTypeUseCase, GetFreemiumUseCase getFreemiumUseCase,
      PackageInfo packageInfo) {
    return new GetMediaUseCase(getAbstractDetailUseCase, getAbstractDetailPreviewUseCase, getBookUseCase, getTheUpdateDetailUseCase, getArticleUseCase, getUserUseCase, getWebAppAuthTokenUseCase, getBuildTypeUseCase, getFreemiumUseCase, packageInfo);
  }
}
