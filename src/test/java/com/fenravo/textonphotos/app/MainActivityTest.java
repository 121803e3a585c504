/*
 * Robolectric tests of MainActivity. Each test starts the editor fresh, drives it through clicks
 * on its views and dialogs, and idles the main looper afterwards so posted work runs. Results from
 * other activities go straight to onActivityResult or onRequestPermissionsResult. Pictures and
 * Documents are content providers registered per test that take the media store's and a document
 * provider's part, both serving one PNG file, so picked pictures can be checked by pixel colour.
 * Glide loads on another thread, so awaitGlide polls until its drawable arrives.
 */
package com.fenravo.textonphotos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import jp.hamcheesedev.outlinedtextview.OutlinedTextView;

/** The editor's features, started from the launcher activity by taps on its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
    }

    /**
     * Asserts that the click reached a listener, since performClick returns false when none is
     * set, then idles.
     */
    private void click(int id) {
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks an entry of the latest list dialog by its index, then idles.
     */
    private static void pick(int which) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    /**
     * Presses a button of the latest dialog, such as DialogInterface.BUTTON_POSITIVE, then idles.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private OutlinedTextView userText() {
        return a.clipart_userTxt.userText;
    }

    private void write(String text) {
        // Delivers keyboard text straight to onActivityResult under the keyboard request code,
        // without running the keyboard activity.
        a.onActivityResult(a.KEYBOARD_TEXT_INTENT, MainActivity.RESULT_OK, new Intent().putExtra("result", text));
    }

    /** Plays the gallery's part: a picture of one colour, served by a media provider. */
    private static Uri picture(int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.file = file;
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        // Writing the colour in hex gives each picture its own URI; the provider ignores the path
        // and serves the one file either way.
        return Uri.parse("content://pictures/" + Integer.toHexString(color));
    }

    /** The same picture from a document provider, which has no data column. */
    private static Uri document(int color) throws Exception {
        // picture() writes the file and sets Pictures.file, which Documents inherits because it
        // extends Pictures.
        picture(color);
        Robolectric.setupContentProvider(Documents.class, "documents");
        return Uri.parse("content://documents/" + Integer.toHexString(color));
    }

    private static int centre(Drawable drawable) {
        // Glide shows its own drawable type and other paths show a BitmapDrawable; in either case
        // the centre pixel gives the colour.
        Bitmap bitmap = drawable instanceof GlideBitmapDrawable
                ? ((GlideBitmapDrawable) drawable).getBitmap() : ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Drawable awaitGlide(ImageView view) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s in all), idling each time so Glide's
        // result reaches the view. It returns whatever is shown, so a load that never finishes
        // fails the colour check instead of hanging.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(25);
            idle();
        }
        return view.getDrawable();
    }

    @Test
    public void opensEditorAndAsksForItsPermissions() {
        // The five editor icons live in the action bar's custom view, not in the content view.
        for (int id : new int[]{R.id.writeing, R.id.galleryimg, R.id.fontimg, R.id.shariimg, R.id.stickerimg}) {
            assertNotNull(a.getActionBar().getCustomView().findViewById(id));
        }
        View person = a.findViewById(R.id.personimg);
        assertSame(a.findViewById(R.id.layBg), person.getParent());
        assertTrue(a.findViewById(R.id.adviewad) instanceof AdView);
        assertEquals(View.VISIBLE, a.findViewById(R.id.saveimg).getVisibility());
        for (int id : new int[]{R.id.backgroundimg, R.id.grid, R.id.gridview2, R.id.gridview3}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        List<String> asked = Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // containsAll lets the request hold more permissions than these four.
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED)));
    }

    @Test
    public void dialogPutsTypedTextOnCanvas() {
        click(R.id.edit_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("سلام");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("سلام", userText().getText().toString());
        assertSame(a.findViewById(R.id.layBg), a.clipart_userTxt.getParent());
    }

    @Test
    public void styleIconStepsThroughSixteenStylesThenStartsOver() {
        write("رنگ");
        // The first three taps on the style icon must give these colours, in this order.
        int[] expected = {0xFF800000, 0xFFFFFFFF, 0xFF0000A0};
        for (int colour : expected) {
            click(R.id.fontimg);
            assertEquals(colour, userText().getCurrentTextColor());
        }
        // Steps 4 to 16 come from the presets button, which advances the same counter. After the
        // sixteenth step the counter is back to 0, so the next tap on the style icon gives the
        // first style again.
        for (int step = 4; step <= 16; step++) {
            click(R.id.presets);
        }
        assertEquals(Color.parseColor("#5DADE2"), userText().getCurrentTextColor());
        assertEquals(0, a.counter);
        click(R.id.fontimg);
        assertEquals(0xFF800000, userText().getCurrentTextColor());
    }

    @Test
    public void textClipartMovesResizesHidesControlsAndIsRemoved() {
        write("متن");
        Clipart clip = a.clipart_userTxt;
        long now = SystemClock.uptimeMillis();
        // A down at (10,10) followed by a move to (60,90) shifts the clipart from (0,0) to
        // (50,80).
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 90, 0));
        assertEquals(50f, clip.getX(), 0.01f);
        assertEquals(80f, clip.getY(), 0.01f);

        // setProgress calls the listener, so the text size and the shown value follow it.
        clip.sb.setProgress(44);
        assertEquals("44", clip.seekbarVal.getText().toString());
        assertEquals(44f, userText().getTextSize(), 0.01f);

        View controls = clip.findViewById(R.id.controls);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // A click on framClick must hide the controls that the touch above showed.
        click(R.id.framClick);
        assertEquals(View.GONE, controls.getVisibility());

        // Delete takes the clipart off its parent.
        clip.findViewById(R.id.del).performClick();
        assertNull(clip.getParent());
    }

    @Test
    public void strokeDialogAppliesWidthAndSizeOnOkAndNothingOnCancel() {
        write("خط");
        click(R.id.stoke);
        Dialog dialog = ShadowDialog.getLatestDialog();
        OutlinedTextView preview = (OutlinedTextView) dialog.findViewById(R.id.magicaltextview);
        ((SeekBar) dialog.findViewById(R.id.strokkkkksize)).setProgress(6);
        assertEquals(6f, preview.getStrokeWidth(), 0.01f);
        assertEquals(26f, preview.getTextSize(), 0.01f);

        dialog.findViewById(R.id.pickcolor).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, userText().getStrokeColor());

        // OK copies width 6 and size 36 to the canvas text and closes the dialog. The second round
        // sets 12 and cancels, so both values stay as they were.
        dialog.findViewById(R.id.okk).performClick();
        assertEquals(6f, userText().getStrokeWidth(), 0.01f);
        assertEquals(36f, userText().getTextSize(), 0.01f);
        assertFalse(dialog.isShowing());

        click(R.id.stoke);
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.strokkkkksize)).setProgress(12);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(6f, userText().getStrokeWidth(), 0.01f);
        assertEquals(36f, userText().getTextSize(), 0.01f);
    }

    @Test
    public void backgroundColourFramesAndGalleryPhoto() throws Exception {
        View layBg = a.findViewById(R.id.layBg);
        ImageView person = (ImageView) a.findViewById(R.id.personimg);
        View panel = a.findViewById(R.id.backgroundimg);

        click(R.id.galleryimg);
        // Entry 1 of the gallery menu opens the frames panel. Choosing a frame sets the person
        // image and hides the panel, and addFrameBnt opens the panel again.
        pick(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.xframe3);
        assertEquals(R.drawable.a3, shadowOf(person.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.addFrameBnt);
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(R.id.gallery_btn);
        // Entry 0 of this menu sets a background colour: OK gives black, and the person image is
        // cleared to a drawable with no bitmap.
        pick(0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, ((ColorDrawable) layBg.getBackground()).getColor());
        assertNull(((BitmapDrawable) person.getDrawable()).getBitmap());

        click(R.id.galleryimg);
        // Entry 2 starts an image chooser and makes the background transparent; a result URI is
        // then loaded into the person image through Glide.
        pick(2);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) layBg.getBackground()).getColor());
        a.onActivityResult(chooser.requestCode, MainActivity.RESULT_OK, new Intent().setData(picture(Color.GREEN)));
        assertEquals(Color.GREEN, centre(awaitGlide(person)));
        // A document URI has no data column, but the activity must still accept it and keep it as
        // selectedImageUri.
        Uri doc = document(Color.YELLOW);
        a.onActivityResult(chooser.requestCode, MainActivity.RESULT_OK, new Intent().setData(doc));
        assertEquals(doc, a.selectedImageUri);
    }

    @Test
    public void gridStickerGoesOnCanvasAndHidesGrid() {
        click(R.id.stickerimg);
        // Entry 1 shows the first sticker grid. Tapping cell 2 puts Item.ITEMS[2]'s drawable on
        // the canvas as layBg's second child and hides the grid.
        pick(1);
        GridView grid = (GridView) a.findViewById(R.id.grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(null, 2, 0);
        View layBg = a.findViewById(R.id.layBg);
        ClipArtlogo sticker = (ClipArtlogo) ((android.view.ViewGroup) layBg).getChildAt(1);
        assertEquals(Item.ITEMS[2].image, shadowOf(sticker.image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void gallerySticker() throws Exception {
        click(R.id.stickerimg);
        // Entry 0 asks for storage read with request code 23. Granting it starts a pick intent,
        // and each result adds a ClipArtlogo to clipartList in order, whether the picture comes
        // from the media provider or the document provider.
        pick(0);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        a.onRequestPermissionsResult(23, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        a.onActivityResult(picker.requestCode, MainActivity.RESULT_OK, new Intent().setData(picture(Color.BLUE)));
        ClipArtlogo sticker = a.clipartList.get(0);
        assertSame(a.findViewById(R.id.layBg), sticker.getParent());
        assertEquals(Color.BLUE, centre(sticker.image.getDrawable()));
        a.onActivityResult(picker.requestCode, MainActivity.RESULT_OK, new Intent().setData(document(Color.YELLOW)));
        assertEquals(Color.YELLOW, centre(a.clipartList.get(1).image.getDrawable()));
    }

    @Test
    public void deniedStickerPermissionShowsToast() {
        // Clears the started activities first, so the check below sees only what a denial starts,
        // which must be nothing.
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission To Access Gallery..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void saveWritesCanvasUnderPhotextAndRegistersIt() {
        // Saving inserts into the media store; registering Pictures under its authority captures
        // the inserted values.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        write("محفوظ");
        click(R.id.saveimg);
        press(DialogInterface.BUTTON_POSITIVE);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photext").listFiles();
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file is the canvas drawn at its own width, and saving hides the clipart's
        // controls before drawing.
        assertEquals(a.findViewById(R.id.layBg).getWidth(), written.getWidth());
        assertEquals(View.GONE, a.clipart_userTxt.findViewById(R.id.controls).getVisibility());
        assertEquals(saved[0].getAbsolutePath(), Pictures.inserted.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("Post save into Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesCanvasAndOpensChooser() {
        click(R.id.shareimg);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Sharing writes into tempimage, not into Photext.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "tempimage"), shared.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
    }

    @Test
    public void fabOpensAndClosesTheActionButtons() {
        click(R.id.fab);
        assertEquals(1f, endAlpha(a.findViewById(R.id.save)), 0.01f);
        click(R.id.fab);
        for (int id : new int[]{R.id.edit_text, R.id.addFrameBnt, R.id.presets, R.id.gallery_btn, R.id.save}) {
            assertEquals(0f, endAlpha(a.findViewById(id)), 0.01f);
        }
    }

    private static float endAlpha(View button) {
        Transformation t = new Transformation();
        // Runs the animation to a far later time so it reports the alpha it ends on: 1 when the
        // button is shown, 0 when hidden.
        button.getAnimation().initialize(10, 10, 10, 10);
        button.getAnimation().setStartTime(0);
        button.getAnimation().getTransformation(10_000, t);
        return t.getAlpha();
    }

    @Test
    public void rotationKeepsTextSizeStyleAndPhoto() throws Exception {
        write("یاد");
        a.clipart_userTxt.sb.setProgress(40);
        click(R.id.fontimg);
        click(R.id.fontimg);
        click(R.id.fontimg);
        Uri photo = picture(Color.RED);
        a.onActivityResult(100, MainActivity.RESULT_OK, new Intent().setData(photo));

        // Recreating in landscape must restore the text, its size 40, the style counter 3 with its
        // colour, and the photo URI, which Glide then reloads.
        RuntimeEnvironment.setQualifiers("+land");
        a = controller.recreate().get();
        assertEquals("یاد", userText().getText().toString());
        assertEquals(40f, userText().getTextSize(), 0.01f);
        assertEquals(0xFF0000A0, userText().getCurrentTextColor());
        assertEquals(3, a.counter);
        assertEquals(photo, a.selectedImageUri);
        assertEquals(Color.RED, centre(awaitGlide((ImageView) a.findViewById(R.id.personimg))));
    }

    @Test
    public void backAsksToRateStaysOrExits() {
        // Back opens a rate dialog: negative stays in the editor, positive opens the store page
        // for this package, and neutral exits.
        a.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.fenravo.textonphotos.app"), shadowOf(a).getNextStartedActivity().getData());
        a.onBackPressed();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void sideDrawerRowsStartAlbumAndPromo() {
        // The drawer list stays hidden until menuimg is tapped. Row 0 starts the album and hides
        // the list; row 1 starts the promo page with clicked=1.
        ListView list = (ListView) a.findViewById(R.id.mylist);
        assertEquals(View.GONE, list.getVisibility());
        click(R.id.menuimg);
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Urdu Keyboard", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertNotEquals("", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        list.performItemClick(null, 0, 0);
        assertEquals(Collages_Album.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, list.getVisibility());
        click(R.id.menuimg);
        list.performItemClick(null, 1, 0);
        Intent promo = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals(1, promo.getIntExtra("clicked", 0));
    }

    /** The host's media provider: it holds the one picture a test picks and keeps what is inserted. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so that tests set the file and read the inserted values through the class,
         * because Robolectric creates the provider instance itself.
         */
        static File file;
        static ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with the file's path in the data column, whatever the
            // URI or projection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the same file read-only for any URI.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keeps the last inserted values for the save test and returns the URI it was given.
            inserted = values;
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Serves the same file, but its query gives only a display name, so code that looks for the
     * data column finds none.
     */
    public static class Documents extends Pictures {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }
    }
}
