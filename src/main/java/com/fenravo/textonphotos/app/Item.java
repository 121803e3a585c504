/*
 * Fixed list of six drawable ids for the first sticker grid; each Item only holds its id, which
 * both the field and getId() return.
 */
package com.fenravo.textonphotos.app;

/**
 * Fixed catalogue of the first sticker grid's drawables.
 */
public class Item {

    public static Item[] ITEMS = {
            new Item(R.drawable.b1),
            new Item(R.drawable.b2),
            new Item(R.drawable.b3),
            new Item(R.drawable.b4),
            new Item(R.drawable.b5),
            new Item(R.drawable.b6)
    };

    public final int image;

    Item(int image) {
        this.image = image;
    }

    public int getId() {
        return image;
    }
}
