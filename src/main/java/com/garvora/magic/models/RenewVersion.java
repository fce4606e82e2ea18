/*
 * Response carrying trending and genres strings.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;

public class RenewVersion extends Result {
    public String trending ;
    public String genres ;
}
