/*
 * Holds the popular tribe list as CyTribeInfoBase entries; the list starts empty.
 */
package com.garvora.magic.models;

import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门部落实体Bean
 *
 */
public class HomeTribe extends BaseModel {
    public List<CyTribeInfoBase> tribes = new ArrayList<>();
}
