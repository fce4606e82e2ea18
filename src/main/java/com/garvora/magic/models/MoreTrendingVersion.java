/*
 * Result payload that carries a list of trending strings, empty by default.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;

import java.util.ArrayList;
import java.util.List;

public class MoreTrendingVersion extends Result {

    public List<String> trending = new ArrayList<>();
}
