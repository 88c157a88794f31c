package com.braratec.dandruff.model;

/**
 * One remedy of the list: its id (the number of its page), its name and the file name of its
 * thumbnail in assets/CategoryThumb.
 */
public class StickerCategoryModule {

    private String id;
    private String cat_category;
    private String cat_thumb;

    public StickerCategoryModule(String id, String cat_category, String cat_thumb) {
        this.id = id;
        this.cat_category = cat_category;
        this.cat_thumb = cat_thumb;
    }

    public String getId() {
        return id;
    }

    public String getCat_category() {
        return cat_category;
    }

    public String getCat_thumb() {
        return cat_thumb;
    }
}
