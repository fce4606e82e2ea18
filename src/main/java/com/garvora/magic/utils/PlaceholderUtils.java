/*
 * An empty public class in the utils package with no members.
 */
package com.garvora.magic.utils;

public class PlaceholderUtils {
}
