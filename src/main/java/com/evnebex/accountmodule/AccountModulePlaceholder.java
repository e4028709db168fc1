/*
 * Final class with no members; it holds no state and offers nothing.
 */
package com.evnebex.accountmodule;

public final class AccountModulePlaceholder {
}
