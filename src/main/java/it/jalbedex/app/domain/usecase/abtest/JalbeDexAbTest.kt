/*
 * Sealed hierarchy carrying a details string; Plans passes its details straight up.
 */
package it.jalbedex.app.domain.usecase.abtest

sealed class JalbeDexAbTest(val details: String) {
    class Plans(details: String) : JalbeDexAbTest(details)
}
