/*
 * Fixed catalog of twenty entries, each pairing a display name and an author with a drawable
 * resource. getItem finds an entry by comparing the derived id from getId, the name's hash plus
 * the image resource id, against each entry in array order.
 */
package com.fenravo.textonphotos.app;

public class Item3 {

    /**
     * Public, static and not final, so any code can swap the whole array, and getItem will search
     * whatever it holds at the time.
     */
    public static Item3[] ITEMS = {

    		new Item3("Flying in the Light", "Romain Guy", R.drawable.i1),
    		
    		new Item3("Caterpillar", "Romain Guy", R.drawable.i2),
    		
    		new Item3("Look Me in the Eye", "Romain Guy", R.drawable.i3),
    		
    		new Item3("Flamingo", "Romain Guy", R.drawable.i4),
    		
    		new Item3("Rainbow", "Romain Guy", R.drawable.i5),
    		
    		new Item3("Over there", "Romain Guy", R.drawable.i6),
    		
    		new Item3("Jelly Fish 2", "Romain Guy", R.drawable.i7),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i8),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i9),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i10),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i11),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i12),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i13),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i14),
    		
    		new Item3("Caterpillar", "Romain Guy", R.drawable.i15),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i16),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i17),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i18),
    		
    		new Item3("Lone Pine Sunset", "Romain Guy", R.drawable.i19),
    		
    		new Item3("Caterpillar", "Romain Guy", R.drawable.i20)
    };

    /**
     * Linear scan in array order. It returns the first entry whose derived id matches, or null
     * when none does.
     */
    public static Item3 getItem(int id) {
        for (Item3 item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    private final String mAuthor;
    private final String mName;
    /**
     * Drawable resource id for the entry, read directly since the field is public.
     */
    public final int image;

    Item3(String name, String author, int image) {
        this.mName = name;
        this.mAuthor = author;
        this.image = image;
    }

    public int getId() {
        // Many entries share the same name, so they differ only through their image ids. Two
        // different entries could still get the same id if the gaps between their name hashes and
        // image ids cancel out, and the int sum wraps on overflow.
        return mName.hashCode() + image;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getName() {
        return mName;
    }
}
