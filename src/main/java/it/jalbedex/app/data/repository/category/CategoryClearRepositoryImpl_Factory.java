/*
 * Creates a CategoryClearRepositoryImpl whose only dependency is the ContentDatabase. The
 * constructor and create store the database provider, and every get() resolves it again, so each
 * repository receives whatever instance that provider returns at that moment.
 */
package it.jalbedex.app.data.repository.category;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryClearRepositoryImpl_Factory implements Factory<CategoryClearRepositoryImpl> {
  private final Provider<ContentDatabase> databaseProvider;

  public CategoryClearRepositoryImpl_Factory(Provider<ContentDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryClearRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static CategoryClearRepositoryImpl_Factory create(
      Provider<ContentDatabase> databaseProvider) {
    return new CategoryClearRepositoryImpl_Factory(databaseProvider);
  }

  // Builds the repository from an already resolved database without touching any provider.
  public static CategoryClearRepositoryImpl newInstance(ContentDatabase database) {
    return new CategoryClearRepositoryImpl(database);
  }
}
