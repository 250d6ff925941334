/*
 * An empty package-private class with no fields, methods or behaviour.
 */
package dev.nortatia.sts.android;

class Application_ComponentTreeDeps {
}
