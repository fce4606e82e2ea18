/*
 * Declares an empty public class with no members beyond Java's default constructor.
 */
package com.garvora.magic.fragments;

public class Placeholder {
}
