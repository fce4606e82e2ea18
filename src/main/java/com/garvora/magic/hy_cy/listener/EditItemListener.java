/*
 * Callback that receives one EditItem when an edit item is produced.
 */
package com.garvora.magic.hy_cy.listener;

import com.garvora.magic.hy_cy.xcricheditor.EditItem;

public interface EditItemListener {
    void onEditItem(EditItem editItem);
}
