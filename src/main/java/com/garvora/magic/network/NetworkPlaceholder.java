/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garvora.magic.network;

class NetworkPlaceholder {
}
