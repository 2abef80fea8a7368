/*
 * Two build kinds, Production and Staging, each carrying a debuggable flag.
 */
package it.jalbedex.app.entity.build

sealed class BuildType(val isDebuggable: Boolean) {
    class Production(isDebuggable: Boolean) : BuildType(isDebuggable)
    class Staging(isDebuggable: Boolean) : BuildType(isDebuggable)
}
