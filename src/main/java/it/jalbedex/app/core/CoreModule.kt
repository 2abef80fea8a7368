/*
 * Supplies the app's own PackageInfo, read through the application context's package manager, for
 * injection.
 */
package it.jalbedex.app.core

import android.content.Context
import android.content.pm.PackageInfo

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object CoreModule {
    /**
     * Flags 0 asks for no extra details.
     */
    @Provides
    fun providePackageInfo(
        @ApplicationContext context: Context
    ): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
}
