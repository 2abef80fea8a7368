/*
 * Marker interface with no members; it declares no language operations.
 */
package it.jalbedex.app.domain.usecase.user.language

interface UserLanguageRepository
