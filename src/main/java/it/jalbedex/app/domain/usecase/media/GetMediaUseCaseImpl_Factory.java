/*
 * Builds GetMediaUseCaseImpl objects from nine providers. Seven supply content and user use cases
 * (abstract detail and preview, book, update detail, article, user, web-app auth token), one
 * supplies the build type use case, and one supplies Android's PackageInfo. create wraps all nine
 * providers in a new factory. Each get call pulls one value from every provider in field order and
 * passes them to newInstance, the only place that calls the GetMediaUseCaseImpl constructor.
 * newInstance can also be called directly with objects already built, which skips the providers
 * entirely.
 */
package it.jalbedex.app.domain.usecase.media;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase;
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase;
import it.jalbedex.app.domain.usecase.book.GetBookUseCase;
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used wherever a Provider of GetMediaUseCaseImpl is
 * needed.
 */
public final class GetMediaUseCaseImpl_Factory implements Factory<GetMediaUseCaseImpl> {
  private final Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider;

  private final Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider;

  private final Provider<GetBookUseCase> getBookUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider;

  private final Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider;

  /**
   * PackageInfo is Android's package metadata object. It arrives through a provider like the use
   * cases, so whatever binding supplies it decides whether the same instance is reused.
   */
  private final Provider<PackageInfo> packageInfoProvider;

  /**
   * Each parameter is stored unchanged in the field of the same name; the factory keeps no other
   * state.
   */
  public GetMediaUseCaseImpl_Factory(
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.getAbstractDetailUseCaseProvider = getAbstractDetailUseCaseProvider;
    this.getAbstractDetailPreviewUseCaseProvider = getAbstractDetailPreviewUseCaseProvider;
    this.getBookUseCaseProvider = getBookUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getWebAppAuthTokenUseCaseProvider = getWebAppAuthTokenUseCaseProvider;
    this.getBuildTypeUseCaseProvider = getBuildTypeUseCaseProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public GetMediaUseCaseImpl get() {
    // Java evaluates these nine arguments left to right, so the abstract detail provider is asked
    // first and the PackageInfo provider last. If a provider throws, the ones after it are not
    // called and no GetMediaUseCaseImpl is built. Each call returns a new GetMediaUseCaseImpl.
    return newInstance(getAbstractDetailUseCaseProvider.get(), getAbstractDetailPreviewUseCaseProvider.get(), getBookUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), getArticleUseCaseProvider.get(), getUserUseCaseProvider.get(), getWebAppAuthTokenUseCaseProvider.get(), getBuildTypeUseCaseProvider.get(), packageInfoProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same nine providers in the same order.
   */
  public static GetMediaUseCaseImpl_Factory create(
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider) {
    return new GetMediaUseCaseImpl_Factory(getAbstractDetailUseCaseProvider, getAbstractDetailPreviewUseCaseProvider, getBookUseCaseProvider, getTheUpdateDetailUseCaseProvider, getArticleUseCaseProvider, getUserUseCaseProvider, getWebAppAuthTokenUseCaseProvider, getBuildTypeUseCaseProvider, packageInfoProvider);
  }

  /**
   * Several parameters share the "Get...UseCase" naming but have distinct declared types. When
   * editing, keep the parameter list, the get call and the constructor call below in the same
   * order.
   */
  public static GetMediaUseCaseImpl newInstance(GetAbstractDetailUseCase getAbstractDetailUseCase,
      GetAbstractDetailPreviewUseCase getAbstractDetailPreviewUseCase,
      GetBookUseCase getBookUseCase, GetTheUpdateDetailUseCase getTheUpdateDetailUseCase,
      GetArticleUseCase getArticleUseCase, GetUserUseCase getUserUseCase,
      GetWebAppAuthTokenUseCase getWebAppAuthTokenUseCase,
      GetBuildTypeUseCase getBuildTypeUseCase, PackageInfo packageInfo) {
    // Arguments are passed in the same order as this method's parameters, which must match the
    // GetMediaUseCaseImpl constructor.
    return new GetMediaUseCaseImpl(getAbstractDetailUseCase, getAbstractDetailPreviewUseCase, getBookUseCase, getTheUpdateDetailUseCase, getArticleUseCase, getUserUseCase, getWebAppAuthTokenUseCase, getBuildTypeUseCase, packageInfo);
  }
}
