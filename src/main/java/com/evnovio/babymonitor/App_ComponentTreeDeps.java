/*
 * An empty final class with no members, so it carries no behaviour of its own.
 */
package com.evnovio.babymonitor;

public final class App_ComponentTreeDeps {
}
