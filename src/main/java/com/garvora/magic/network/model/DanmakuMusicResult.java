/*
 * Result holding a second string and a list of DanmakuInfo entries.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.DanmakuInfo;

import java.util.ArrayList;
import java.util.List;

public class DanmakuMusicResult extends Result {
    public String second;
    /**
     * Starts as an empty list, not null, unless deserialization replaces it.
     */
    public List<DanmakuInfo> contents = new ArrayList<>();


}
