/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.evnebex.aboutmodule;

public final class EmptyHolder {
}
