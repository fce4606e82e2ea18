/*
 * Callback carrying a name together with its count.
 */
package com.garvora.magic.hy_cy.listener;

public interface NameCountListener {
    void onNameCount(String name, int count);
}
