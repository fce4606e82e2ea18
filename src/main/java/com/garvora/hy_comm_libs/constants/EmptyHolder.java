/*
 * Has no members; instances carry only their type and identity.
 */
package com.garvora.hy_comm_libs.constants;

public class EmptyHolder {
}
