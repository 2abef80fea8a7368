/*
 * Creates BuildRepositoryImpl objects through the no-argument constructor. The factory holds no
 * state, so create hands out one shared factory, while get() still builds a new repository on
 * every call.
 */
package it.jalbedex.app.data.repository.build;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuildRepositoryImpl_Factory implements Factory<BuildRepositoryImpl> {
  @Override
  public BuildRepositoryImpl get() {
    return newInstance();
  }

  public static BuildRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildRepositoryImpl newInstance() {
    return new BuildRepositoryImpl();
  }

  // The holder class defers building the shared factory until create first touches INSTANCE.
  private static final class InstanceHolder {
    private static final BuildRepositoryImpl_Factory INSTANCE = new BuildRepositoryImpl_Factory();
  }
}
