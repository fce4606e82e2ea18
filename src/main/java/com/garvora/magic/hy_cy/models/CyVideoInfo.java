package com.garvora.magic.hy_cy.models;

/**
 * 视频地址
 */

public class CyVideoInfo {

}
