/*
 * Picture block of type 2 with the image as content and an optional pixel size; the one-argument
 * constructor leaves width and height at 0.
 */
package com.garvora.magic.hy_cy.xcricheditor;

// 图片
public class EditItemPic extends EditItem {

    private int imgWidth;// 图片实际宽度
    private int imgHeight;// 图片实际高度

    public EditItemPic(String content) {
        this.type = 2;
        this.content = content;
    }

    public EditItemPic(String content, int imgWidth, int imgHeight) {
        this.type = 2;
        this.content = content;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

}
