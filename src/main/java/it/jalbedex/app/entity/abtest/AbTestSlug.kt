/*
 * Identifies an A/B test by slug, with pre-login and post-login values.
 */
package it.jalbedex.app.entity.abtest

enum class AbTestSlug {
    PRE_LOGIN, POST_LOGIN
}
