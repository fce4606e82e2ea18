/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvora.magic.network;

public class NetworkMarker {
}
