/*
 * Declares a class with no fields or methods; only its type can tell instances apart.
 */
package com.garvora.magic.constants;

public class EmptyPayload {
}
