/*
 * Two values naming a message's sender, and MessageAi.role may also be null.
 */
package it.jalbedex.app.entity.aiChat

enum class Role { Human, Ai }
