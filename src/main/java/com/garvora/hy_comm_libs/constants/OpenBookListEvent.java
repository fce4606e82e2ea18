/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.garvora.hy_comm_libs.constants;

public class OpenBookListEvent {
}
