/*
 * Sealed root for suggested events, declaring no members of its own.
 */
package it.syvatro.app.suggested.data

sealed class SuggestedEvent {}
