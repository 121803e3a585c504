/*
 * Fixed list of six drawable ids for the second sticker grid; each Item2 only holds its id, which
 * both the field and getId() return.
 */
package com.fenravo.textonphotos.app;

/**
 * Fixed catalogue of the second sticker grid's drawables.
 */
public class Item2 {

    public static Item2[] ITEMS = {
            new Item2(R.drawable.c1),
            new Item2(R.drawable.c2),
            new Item2(R.drawable.c3),
            new Item2(R.drawable.c4),
            new Item2(R.drawable.c5),
            new Item2(R.drawable.c6)
    };

    public final int image;

    Item2(int image) {
        this.image = image;
    }

    public int getId() {
        return image;
    }
}
