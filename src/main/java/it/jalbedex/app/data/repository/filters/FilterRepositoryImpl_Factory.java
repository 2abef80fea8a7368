/*
 * Creates FilterRepositoryImpl objects. No dependencies are needed, so one shared factory serves
 * all callers, and each get() builds a new repository.
 */
package it.jalbedex.app.data.repository.filters;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class FilterRepositoryImpl_Factory implements Factory<FilterRepositoryImpl> {
  @Override
  public FilterRepositoryImpl get() {
    return newInstance();
  }

  public static FilterRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterRepositoryImpl newInstance() {
    return new FilterRepositoryImpl();
  }

  /**
   * The class initializer runs once, on first access from create(), so INSTANCE is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    private static final FilterRepositoryImpl_Factory INSTANCE = new FilterRepositoryImpl_Factory();
  }
}
