/*
 * Sealed type with two singleton cases, Categories and Skills.
 */
package it.jalbedex.app.core.interests.data

sealed class TypeListSave {
    data object Categories : TypeListSave()
    data object Skills : TypeListSave()
}
