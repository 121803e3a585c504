/*
 * Robolectric tests of the album of saved pictures, the page for one picture, and the promo page.
 * saved() writes a PNG of one colour into Photext on the test's external storage, which is the
 * folder the album reads, so each test builds only the files it needs. The tests then tap views
 * and check the intents they start, the toasts they show and the wallpaper the shadow manager
 * received.
 */
package com.fenravo.textonphotos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The album of saved pictures, one picture's page, and the promo page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /**
     * Writes a 40x30 PNG of one colour. The file name decides both the sort order and whether the
     * album lists the file, since only the ending counts, not the content.
     */
    private static File saved(String name, int color) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photext");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void albumShowsSavedPicturesInTwoColumnsFreshOnResume() throws Exception {
        File first = saved("post1.png", Color.RED);
        saved("post2.jpeg", Color.BLUE);
        // A .txt file must be left out even though it holds picture bytes, so the grid counts 2.
        saved("notes.txt", Color.BLACK);
        ActivityController<Collages_Album> album = Robolectric.buildActivity(Collages_Album.class).setup();
        GridView grid = (GridView) album.get().findViewById(R.id.photo_grid);
        assertEquals(2, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is post2.jpeg, because names sort post1 before post2; clicking it must start
        // the picture page with index 1.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent opened = shadowOf(album.get()).getNextStartedActivity();
        assertEquals(Collages_Wallpaper.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));

        first.delete();
        // Pausing and resuming must rebuild the list from disk, so deleting the first file drops
        // the count to 1.
        album.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void albumWithoutPhotextFolderIsEmpty() {
        Collages_Album album = Robolectric.buildActivity(Collages_Album.class).setup().get();
        assertEquals(0, ((GridView) album.findViewById(R.id.photo_grid)).getAdapter().getCount());
    }

    @Test
    public void pictureSharesSetsWallpaperAndDeletes() throws Exception {
        saved("post1.png", Color.RED);
        File second = saved("post2.png", Color.BLUE);
        // Index 1 of the sorted list is post2, the blue file, which the check of the centre pixel
        // (20,15) confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collages_Wallpaper.class).putExtra("position", 1);
        Collages_Wallpaper page = Robolectric.buildActivity(Collages_Wallpaper.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.main_photo)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(20, 15));

        page.findViewById(R.id.share_photo).performClick();
        // Sharing goes through a chooser; the send intent inside it carries the file's own path as
        // its stream.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(second.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        page.findViewById(R.id.setwallpaper_photo).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(page)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.BLUE, wallpaper.getPixel(20, 15));

        // Deleting removes the file from disk and closes the page.
        page.findViewById(R.id.delete_photo).performClick();
        assertFalse(second.exists());
        assertTrue(page.isFinishing());
    }

    @Test
    public void promoPageWithAndWithoutClickedExtra() {
        // With extra clicked=1 the page shows the keyboard promo image and its button opens a
        // store link; without the extra it shows the launcher icon and the button starts nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("clicked", 1);
        DetailActivity promo = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ImageView detail = (ImageView) promo.findViewById(R.id.detail);
        assertEquals(R.drawable.adkeyboard, shadowOf(detail.getDrawable()).getCreatedFromResId());
        assertTrue(promo.download.getAnimation() != null);
        promo.download.performClick();
        Intent store = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        promo = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail = (ImageView) promo.findViewById(R.id.detail);
        assertEquals(R.drawable.ic_launcher, shadowOf(detail.getDrawable()).getCreatedFromResId());
        promo.download.performClick();
        assertNull(shadowOf(promo).getNextStartedActivity());
    }
}
