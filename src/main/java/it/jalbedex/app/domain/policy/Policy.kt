/*
 * Three data-source choices: local only, local first, or network.
 */
package it.jalbedex.app.domain.policy

sealed class Policy {
    data object LocalOnly : Policy()
    data object LocalFirst : Policy()
    data object Network : Policy()
}
