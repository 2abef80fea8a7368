/*
 * Declares an empty final class with no fields or methods of its own.
 */
package it.jalbedex.app;

public final class JalbeDexApp_ComponentTreeDeps {
}
