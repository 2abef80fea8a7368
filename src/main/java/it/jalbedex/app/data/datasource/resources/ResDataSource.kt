/*
 * Hilt singleton that resolves string resource ids through the application context, so lookups are
 * not tied to an activity.
 */
package it.jalbedex.app.data.datasource.resources

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResDataSource @Inject constructor(
    @ApplicationContext val context: Context
){
    suspend fun getString(id: Int) = context.getString(id)
}
