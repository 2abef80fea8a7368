/*
 * Replacement for the surveys SDK's WorkspaceKeyProvider (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the key of the app's survey workspace.
 */
package com.talsano.surveys.infrastructure.environment

fun interface WorkspaceKeyProvider {
    fun getWorkspaceKey(): String
}
