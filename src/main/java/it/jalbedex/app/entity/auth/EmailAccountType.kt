package it.jalbedex.app.entity.auth

/**
 * La tipologia di account in base alla common ending
 *
 * [Current] account corrente
 * [Lead] account leggermente vecchi
 * [Old] account vecchi
 * [Unseen] email non riconosciuta
 *
 */
sealed class EmailAccountType {

    /**
     * Sealed set of four singletons, so an exhaustive when needs no else branch.
     */
    data object Current : EmailAccountType()

    data object Lead : EmailAccountType()

    data object Old : EmailAccountType()

    data object Unseen : EmailAccountType()
}
