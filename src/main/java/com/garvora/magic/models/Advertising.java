/*
 * Empty model class with no fields or methods, so it carries no data.
 */
package com.garvora.magic.models;

public class Advertising {
}
