/*
 * Carries no fields; creating one conveys nothing but its type.
 */
package com.garvora.magic.constants;

public class SingerAppliedEvent  {
}
