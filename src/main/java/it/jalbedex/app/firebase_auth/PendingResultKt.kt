/*
 * Opens a transaction, lets the block fill it, then commits it once the block returns.
 */
@file:JvmName("PendingResultKt")

package it.jalbedex.app.firebase_auth

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.transact(block: (FragmentTransaction) -> Unit) {
    val transaction = beginTransaction()
    block(transaction)
    transaction.commit()
}
