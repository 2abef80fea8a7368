package it.jalbedex.app.entity.deeplink

/**
 * Destinazioni possibili di una deep link: quelle con parametro portano uno
 * `slug`, un `id` o un `url`.
 */
sealed class DeepLink {

    /**
     * Because the class is sealed, every exhaustive when over DeepLink must cover each subtype, so
     * a new one fails compilation until it is handled. Destinations without parameters are data
     * objects: one instance each, printed by bare name, such as "Home".
     */
    data object Home : DeepLink()

    data object Extra : DeepLink()

    data object Profile : DeepLink()

    data object Library : DeepLink()

    data object Interests : DeepLink()

    data object Subscriptions : DeepLink()

    data object Recommended : DeepLink()

    /** Dettaglio skill, in base allo slug. */
    data class Skill(val slug: String) : DeepLink()

    /** Dettaglio podcast, in base allo slug. */
    data class Podcast(val slug: String) : DeepLink()

    /** Dettaglio categoria, in base allo slug. */
    data class Category(val slug: String) : DeepLink()

    /** Dettaglio serie, in base allo slug. */
    data class Series(val slug: String) : DeepLink()

    /** Dettaglio abstract, in base all'id. */
    data class Abstract(val id: String) : DeepLink()

    /** Dettaglio articolo, in base all'id. */
    data class Article(val id: String) : DeepLink()

    /** Dettaglio The Update, in base al suo `slug`. */
    data class TheUpdate(val slug: String) : DeepLink()

    /** Sezione The Update. */
    data object TheUpdateSection : DeepLink()

    /** Verifica dell'email, con l'URL ricevuto. */
    data class VerifyEmailDeepLink(val url: String) : DeepLink()
}
