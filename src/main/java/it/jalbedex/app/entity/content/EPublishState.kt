/*
 * Lists the three publish states a content item can have.
 */
package it.jalbedex.app.entity.content

enum class EPublishState {
    PUBLISHED,

    READY_FOR_LIVE,

    DRAFT;
}
