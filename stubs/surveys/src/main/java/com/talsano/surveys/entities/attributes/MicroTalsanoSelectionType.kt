/*
 * Replacement for the surveys SDK's MicroTalsanoSelectionType (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the indicator of an answer row.
 */
package com.talsano.surveys.entities.attributes

enum class MicroTalsanoSelectionType { Radio, Checkbox }
