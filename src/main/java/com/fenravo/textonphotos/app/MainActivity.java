/*
 * Runs an editor that layers styled text and image stickers over a background photo, frame
 * drawable or solid color inside layBg, then saves or shares a capture of it. Text arrives from
 * KeyboardMain, ShairiTabs or an edit dialog and is written into the one Clipart held in
 * clipart_userTxt. Its colors then come from the TextProperty1 to TextProperty16 presets, which
 * counter steps through. Stickers come from three grids or a gallery pick and are added to layBg
 * as new ClipArtlogo children. The text, its size, the preset index and the chosen image URI are
 * kept across recreation by onSaveInstanceState and onRestoreInstanceState. Banner and
 * interstitial ads load in onCreate, and the interstitial is shown and reloaded after a save and
 * at presets 5 and 12.
 */
package com.fenravo.textonphotos.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.navdrawer.SimpleSideDrawer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import jp.hamcheesedev.outlinedtextview.OutlinedTextView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Handles every registered click itself through onClick, which switches on the clicked view's id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the chooser opened by openImageChooser; a result under it sets the
     * background photo, not a sticker.
     */
    private final static int SELECT_PICTURE = 100;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState; each
     * pair must use the same constant or the value reads back as a default.
     */
    private static final String KEY_TEXT_VALUE = "textval";
    private static final String KEY_TXTSIZE_VAL = "txtsize";

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;
    float heightt, widthh;
    float[] lastEvent = null;
    float d = 0f;
    float newRot = 0f;
    private Boolean isFabOpen = false;
    LinearLayout backgroundimg;
    ImageView writeimg,personi;
    private Button stroke, gallery_btn, fab, edit_text, presets, addFrameBnt, save;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    ImageView xframe1, xframe2, xframe3, xframe4, xframe5, xframe6, xframe7, xframe8, xframe9, xframe10, xframe11, galleryimg, fontimg, shariimg, stickerimg, saveimg, shareimg;
    /**
     * Index of the last applied text preset: 0 before any preset press and again after
     * TextProperty16, otherwise 1 to 15. It is saved under KEY_PROPERTY_VAL and advanced by the
     * presets and fontimg buttons.
     */
    int counter = 0;
    /**
     * Launch data filled by initData; setData loads the photo only when both path and pictureUri
     * are set.
     */
    String path = "";
    Uri pictureUri = null;
    /**
     * KEYBOARD_TEXT_INTENT and SHAIRI_TEXT_INTENT are request codes that onActivityResult matches
     * to tell which text screen answered.
     */
    int KEYBOARD_TEXT_INTENT = 23;
    int SHAIRI_TEXT_INTENT = 25;
    FrameLayout framel;
    GridView logogrid, logogrid2, logogrid3;
    ClipArtlogo ca;
    /**
     * Each sticker added by a grid or a gallery pick is appended here as well as to layBg; this
     * class only ever adds to the list.
     */
    ArrayList<ClipArtlogo> clipartList;
    Context c,context;
    /**
     * The single text element on the canvas; every text source rewrites its content and adds it to
     * layBg again after removing layGroup.
     */
    Clipart clipart_userTxt;
    /**
     * Stroke color used for the stroke dialog preview each time it opens; the color picker's OK
     * replaces it.
     */
    int DefaultColor = Color.RED;
    OutlinedTextView textView;
    /**
     * Last text returned by KeyboardMain or ShairiTabs, shown in the stroke dialog preview; it
     * stays null until one of those screens answers.
     */
    public String txt;
    Bitmap bitmap,bitmap1,bp;
    private static final int DIALOG_STROKE = 1;
    /**
     * Gallery image chosen as the background; it is the URI onSaveInstanceState stores, so the
     * photo can be reloaded after recreation.
     */
    Uri selectedImageUri;
    private static final String KEY_URI = "uri";
    private static final String KEY_PROPERTY_VAL = "property";
    private SimpleSideDrawer mNavigationdrawer;
    String[] mtitle;
    String[] mdescription;
    ListView mylist;
    /**
     * Last seek bar value from the stroke dialog; it starts at 5 and is applied by the dialog's OK
     * button.
     */
    int strokeWidth = 5;
    /**
     * Next view id for a new sticker; each addition uses count++, so ids run 0, 1, 2 in order of
     * addition across grids and gallery picks.
     */
    int count = 0;
    File file1;
    /**
     * Canvas container holding the background color, personi and all added text and stickers; save
     * and share capture its drawing cache.
     */
    RelativeLayout layBg;
    Intent intent;

    // admob variable
    private PublisherInterstitialAd interstitialAd;

    /**
     * Request code for the single storage permission asked before the sticker gallery pick. It
     * shares the value 23 with KEYBOARD_TEXT_INTENT without conflict, because permission results
     * and activity results arrive through different callbacks.
     */
    private int STORAGE_PERMISSION_CODE = 23;

    /**
     * Request code for the startup permission batch; onRequestPermissionsResult takes no action
     * for it.
     */
    int PERMISSION_ALL = 1;

    /**
     * Returns false as soon as one listed permission is not granted and true otherwise. Below API
     * 23, or with a null context or array, it returns true without checking, since runtime checks
     * exist only from that level.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act);
        context = this;
        // The banner request only needs the adview from main_act, so it can run right after
        // setContentView.
        BannerAdmob();
        // getSupportActionBar is used without a null check, so the activity theme must supply an
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        // Startup permissions are requested together when any one is missing. The answer is not
        // awaited, so the screen is built whatever the user chooses.
        String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,    android.Manifest.permission.READ_PHONE_STATE,    android.Manifest.permission.RECEIVE_BOOT_COMPLETED};
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        // The custom action bar view carries writeimg, galleryimg, fontimg, shariimg, stickerimg
        // and the menu icon, so their ids are looked up in v and not in main_act.
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.custom_imageview, null);
        actionBar.setCustomView(v);

        writeimg = (ImageView) v.findViewById(R.id.writeing);
        galleryimg = (ImageView) v.findViewById(R.id.galleryimg);
        fontimg = (ImageView) v.findViewById(R.id.fontimg);
        shariimg = (ImageView) v.findViewById(R.id.shariimg);
        stickerimg = (ImageView) v.findViewById(R.id.stickerimg);
        v.findViewById(R.id.menuimg).setOnClickListener(this);

        backgroundimg = (LinearLayout) findViewById(R.id.backgroundimg);
        // Each xframe click puts one drawable into personi and hides backgroundimg, as mapped in
        // onClick.
        xframe1 = (ImageView) findViewById(R.id.xframe1);
        xframe2 = (ImageView) findViewById(R.id.xframe2);
        xframe3 = (ImageView) findViewById(R.id.xframe3);
        xframe4 = (ImageView) findViewById(R.id.xframe4);
        xframe5 = (ImageView) findViewById(R.id.xframe5);
        xframe6 = (ImageView) findViewById(R.id.xframe6);
        xframe7 = (ImageView) findViewById(R.id.xframe7);
        xframe8 = (ImageView) findViewById(R.id.xframe8);
        xframe9 = (ImageView) findViewById(R.id.xframe9);
        xframe10 = (ImageView) findViewById(R.id.xframe10);
        xframe11 = (ImageView) findViewById(R.id.xframe11);
        saveimg = (ImageView) findViewById(R.id.saveimg);
        shareimg = (ImageView) findViewById(R.id.shareimg);
        fab = (Button) findViewById(R.id.fab);
        edit_text = (Button) findViewById(R.id.edit_text);
        presets = (Button) findViewById(R.id.presets);
        gallery_btn = (Button) findViewById(R.id.gallery_btn);
        addFrameBnt = (Button) findViewById(R.id.addFrameBnt);
        save = (Button) findViewById(R.id.save);
        stroke = (Button) findViewById(R.id.stoke);

        writeimg.setOnClickListener(this);
        galleryimg.setOnClickListener(this);
        fontimg.setOnClickListener(this);
        shariimg.setOnClickListener(this);
        stickerimg.setOnClickListener(this);
        saveimg.setOnClickListener(this);
        shareimg.setOnClickListener(this);
        fab.setOnClickListener(this);
        presets.setOnClickListener(this);
        gallery_btn.setOnClickListener(this);
        addFrameBnt.setOnClickListener(this);
        save.setOnClickListener(this);
        stroke.setOnClickListener(this);

        xframe1.setOnClickListener(this);
        xframe2.setOnClickListener(this);
        xframe3.setOnClickListener(this);
        xframe4.setOnClickListener(this);
        xframe5.setOnClickListener(this);
        xframe6.setOnClickListener(this);
        xframe7.setOnClickListener(this);
        xframe8.setOnClickListener(this);
        xframe9.setOnClickListener(this);
        xframe10.setOnClickListener(this);
        xframe11.setOnClickListener(this);
        // fab_open and fab_close drive animateFAB; both are loaded from the application context
        // once and reused on every toggle.
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
        // The first interstitial starts loading here, so one may already be ready for the first
        // save or preset trigger.
        InitAdmobInterstitial();
        clipartList = new ArrayList<>();
        this.c = getBaseContext();
        layBg = (RelativeLayout) findViewById(R.id.layBg);
        // clipart_userTxt exists from here on, but it joins layBg only when text first arrives
        // from one of the text sources.
        clipart_userTxt = new Clipart(this);
        framel = (FrameLayout) findViewById(R.id.framClick);
        personi= (ImageView) findViewById(R.id.personimg);
        mNavigationdrawer = new SimpleSideDrawer(this);
        mNavigationdrawer.setLeftBehindContentView(R.layout.list);

        Resources res = getResources();
        mtitle = res.getStringArray(R.array.title);
        mdescription = res.getStringArray(R.array.description);
        mylist = (ListView) findViewById(R.id.mylist);
        // Row i pairs title i with description i. The description array must be at least as long
        // as the title array, or the loop throws.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < mtitle.length; i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("title", mtitle[i]);
            row.put("description", mdescription[i]);
            rows.add(row);
        }
        mylist.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "description"}, new int[]{android.R.id.text1, android.R.id.text2}));
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mNavigationdrawer.toggleLeftDrawer();
                // Row 0 opens Collages_Album; every other row opens DetailActivity with the same
                // extra, so all rows after the first behave alike.
                if (position == 0) {
                    startActivity(new Intent(MainActivity.this, Collages_Album.class));
                } else {
                    startActivity(new Intent(MainActivity.this, DetailActivity.class).putExtra("clicked", 1));
                }
            }
        });

        // for get image
        initData();
        // initData must run first, because setData reads the pictureUri and path it fills.
        setData();
        // A tap on the frame area calls disableAll on every text and sticker child of layBg.
        framel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableAll();
            }
        });
        logogrid2 = (GridView) findViewById(R.id.gridview2);
        logogrid2.setAdapter(new GridAdapter2());
        // A pick builds a fresh adapter only to look up the item. This gives the right entry
        // because items come from the static Item2.ITEMS array, the same for every adapter
        // instance.
        logogrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridAdapter2 imageAdapter = new GridAdapter2();
                Item2 item = imageAdapter.getItem(position);
                ca = new ClipArtlogo(MainActivity.this);
                // The sticker takes the next sequential id, joins clipartList and layBg, and the
                // grid is hidden so the canvas shows again.
                ca.setId(count++);
                ca.image.setImageResource(item.image);
                clipartList.add(ca);
                layBg.addView(ca);
                invalidateOptionsMenu();
                logogrid2.setVisibility(View.GONE);

                // The empty listener makes the sticker clickable while doing nothing on tap.
                ca.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        logogrid3 = (GridView) findViewById(R.id.gridview3);
        logogrid3.setAdapter(new GridAdapter3());
        logogrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridAdapter3 imageAdapter = new GridAdapter3();
                // Same flow as the second grid, but items come from Item3.ITEMS and logogrid3 is
                // hidden afterwards.
                Item3 item = imageAdapter.getItem(position);
                ca = new ClipArtlogo(MainActivity.this);
                ca.setId(count++);
                ca.image.setImageResource(item.image);
                clipartList.add(ca);
                layBg.addView(ca);
                invalidateOptionsMenu();
                logogrid3.setVisibility(View.GONE);

                ca.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        logogrid = (GridView) findViewById(R.id.grid);
        logogrid.setAdapter(new GridAdapter());
        logogrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridAdapter imageAdapter = new GridAdapter();
                // Same flow again with Item.ITEMS; ids still come from the shared count, so
                // stickers from all three grids never share an id.
                Item item = imageAdapter.getItem(position);
                ca = new ClipArtlogo(MainActivity.this);
                ca.setId(count++);
                ca.image.setImageResource(item.image);
                clipartList.add(ca);
                layBg.addView(ca);
                invalidateOptionsMenu();
                logogrid.setVisibility(View.GONE);

                ca.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });

    }

    private void BannerAdmob() {
        // Loads a default request into the adview from main_act; no ad listener is attached.
        AdView mAdView = (AdView) findViewById(R.id.adviewad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void InitAdmobInterstitial() {
        // Replaces interstitialAd with a new instance and starts loading it. Callers check
        // isLoaded before showing, so a show attempt before loading ends is skipped. It is called
        // again after each show because an interstitial instance is displayed only once.
        interstitialAd = new PublisherInterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        interstitialAd.loadAd(publisherAdRequest);
    }

    // override onRestoreinstanceState to get value after resume
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state != null) {
            // getInt returns 0 for a missing key, so an absent size or preset index reads as 0.
            String savedText = state.getString(KEY_TEXT_VALUE);
            int txtsize = state.getInt(KEY_TXTSIZE_VAL);
            if (!savedText.equals(null) && !savedText.equals("")) {
                Typeface nastaliq = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
                clipart_userTxt.userText.setStrokeWidth(8);
                // Only sizes above 20 are restored. A saved 36 sets the text size, the size label
                // and the seek bar to 36, while a saved 0 or 20 changes none of them.
                if (txtsize > 20) {
                    clipart_userTxt.userText.setTextSize(txtsize);
                    clipart_userTxt.seekbarVal.setText(String.valueOf(txtsize));
                    clipart_userTxt.sb.setProgress(txtsize);
                }
                clipart_userTxt.userText.setText(savedText);
                clipart_userTxt.userText.setTypeface(nastaliq);
                layBg.removeView(clipart_userTxt.layGroup);
                layBg.addView(clipart_userTxt);
            }
            // The index selects the same TextProperty method the preset button would have, so
            // restored text gets its colors back. Any value outside 1 to 15, including 0, applies
            // TextProperty16.
            int propertyval = state.getInt(KEY_PROPERTY_VAL);
            if (propertyval == 1) {
                TextProperty1();
            } else if (propertyval == 2) {
                TextProperty2();
            } else if (propertyval == 3) {
                TextProperty3();
            } else if (propertyval == 4) {
                TextProperty4();
            } else if (propertyval == 5) {
                TextProperty5();
            } else if (propertyval == 6) {
                TextProperty6();
            } else if (propertyval == 7) {
                TextProperty7();
            } else if (propertyval == 8) {
                TextProperty8();
            } else if (propertyval == 9) {
                TextProperty9();
            } else if (propertyval == 10) {
                TextProperty10();
            } else if (propertyval == 11) {
                TextProperty11();
            } else if (propertyval == 12) {
                TextProperty12();
            } else if (propertyval == 13) {
                TextProperty13();
            } else if (propertyval == 14) {
                TextProperty14();
            } else if (propertyval == 15) {
                TextProperty15();
            } else {
                TextProperty16();
            }
            //Check if image have set or not
            Uri mUri = state.getParcelable(KEY_URI);
            // The stored URI reloads the background photo and is kept in selectedImageUri, so the
            // next state save stores it again.
            if (mUri != null) {
                Glide.with(this).load(mUri)
                        .placeholder(R.drawable.ic_launcher)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(personi);
                this.selectedImageUri = mUri;
            }
            // counter takes the restored index, so preset cycling continues from it; a restored 7
            // makes the next press apply TextProperty8.
            this.counter = propertyval;
            // txtsize is copied back even when it was too small to apply above, so the next save
            // stores the same value.
            clipart_userTxt.txtsize = txtsize;
        }
    }

    /**
     * The stroke dialog is built once for DIALOG_STROKE. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialogDetails = null;

        switch (id) {
            case DIALOG_STROKE:

                LayoutInflater inflater = LayoutInflater.from(this);
                // stokedialoag must contain the preview text view, the seek bar and the pickcolor,
                // okk and cancel buttons that onPrepareDialog looks up by id.
                View dialogview = inflater.inflate(R.layout.stokedialoag, null);

                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
                dialogbuilder.setTitle("Set Stoke");

                dialogbuilder.setView(dialogview);
                dialogDetails = dialogbuilder.create();
                // Builds the dialog's views now, so onPrepareDialog finds them on every host.
                dialogDetails.create();

                break;
        }
        return dialogDetails;
    }

    @Override
    protected void onPrepareDialog(int id, final Dialog dialog) {

        switch (id) {
            case DIALOG_STROKE:
                // onPrepareDialog runs before every display of the cached dialog, so the views are
                // looked up again and each listener below is replaced on every opening.
                final AlertDialog alertDialog = (AlertDialog) dialog;

                // textView is a field so the seek bar and color picker callbacks below can reach
                // the preview; it shows txt, which is empty until a text screen has answered.
                textView = (OutlinedTextView) alertDialog.findViewById(R.id.magicaltextview);
                textView.setText(txt);

                SeekBar seekBar = (SeekBar) alertDialog.findViewById(R.id.strokkkkksize);
                // The preview stroke starts in DefaultColor, the color last picked, or the initial
                // red before any pick.
                textView.setStrokeColor(DefaultColor);
                Button pickcolor = (Button) alertDialog.findViewById(R.id.pickcolor);
                final Button ok = (Button) alertDialog.findViewById(R.id.okk);
                Button cancel = (Button) alertDialog.findViewById(R.id.cancel);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                        // The preview uses stroke p and size p + 20. strokeWidth keeps p for OK.
                        // For example, progress 6 gives a 26 preview here and a 36 size on the
                        // canvas.
                        strokeWidth = progress;
                        textView.setStrokeWidth(progress);
                        textView.setTextSize(progress + 20);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                pickcolor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The picker opens with initial color 0. Its OK applies the chosen color
                        // to the preview and to the canvas text at once, before the stroke
                        // dialog's own OK, and stores it in DefaultColor for the next opening.
                        AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, 0, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {

                                textView.setStrokeColor(color);
                                clipart_userTxt.userText.setStrokeColor(color);
                                DefaultColor = color;
                                clipart_userTxt.userText.setStrokeColor(DefaultColor);
                            }

                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {
                            }

                        });

                        dialog.show();

                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Applies stroke strokeWidth and size strokeWidth + 30. It starts at 5, so
                        // pressing OK without moving the seek bar gives stroke 5 and size 35.
                        clipart_userTxt.userText.setStrokeWidth(strokeWidth);
                        clipart_userTxt.userText.setTextSize(strokeWidth + 30);
                        alertDialog.dismiss();

                    }
                });

                // Cancel only dismisses: a stroke color already picked stays on the canvas text,
                // and strokeWidth keeps the last seek bar value for the next OK.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialog.dismiss();
                    }
                });

                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Text, size and preset index are stored every time; empty text is stored too, and
        // onRestoreInstanceState then skips the text branch.
        outState.putString(KEY_TEXT_VALUE, clipart_userTxt.userText.getText().toString());
        outState.putInt(KEY_TXTSIZE_VAL, clipart_userTxt.txtsize);
        outState.putInt(KEY_PROPERTY_VAL, this.counter);
        // The image URI is stored only once one has been picked or restored, so restore finds null
        // and skips the reload.
        if (selectedImageUri != null)
            outState.putParcelable(KEY_URI, this.selectedImageUri);
    }

    private void initData() {

        // With both uri and path extras, both are used as given; with uri only, the path is taken
        // from the URI's own path part; with neither, both fields keep their initial values.
        intent = getIntent();

        if (intent != null && intent.hasExtra("uri") && intent.hasExtra("path")) {
            pictureUri = (Uri) intent.getExtras().get("uri");
            path = intent.getStringExtra("path");
        } else if (intent != null && intent.hasExtra("uri")) {
            pictureUri = (Uri) intent.getExtras().get("uri");
            if (pictureUri != null) {
                path = pictureUri.getPath();
            }
        }
    }

    private void setData() {
        // The path only gates the load and is never used as its source. A uri-only launch whose
        // URI has no path part leaves path null, so nothing loads.
        if (pictureUri != null && path != null && !path.isEmpty()){
            // The source data is cached on disk and no fade runs; the launcher icon shows until
            // the image arrives.
            Glide.with(this).load(pictureUri)
                    .placeholder(R.drawable.ic_launcher)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(personi);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void openImageChooser() {
        // GET_CONTENT with an image type lets any provider that offers images answer; the result
        // comes back under SELECT_PICTURE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * Request code for the sticker gallery pick. It differs from SELECT_PICTURE so that a picked
     * image becomes a sticker and not the background.
     */
    private static int RESULT_LOAD_IMAGE = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                // Get the url of the image from data
                this.selectedImageUri = data.getData();
                if (null != this.selectedImageUri) {
                    this.getPathFromURI(this.selectedImageUri);

                    // update the preview image in the layout
                    Glide.with(this).load(selectedImageUri)
                            .placeholder(R.drawable.ic_launcher)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(personi);
                }
            } else if (requestCode == KEYBOARD_TEXT_INTENT) {
                // The returned text replaces the content and font and gets stroke 8, while the
                // colors of the current preset stay as they were.
                this.txt = data.getStringExtra("result");
                if (!txt.equals(null)) {
                    Typeface nastaliq = Typeface.createFromAsset(this.c.getAssets(), "fonts/jameelNaltaleq.ttf");
                    clipart_userTxt.userText.setStrokeWidth(8);
                    clipart_userTxt.userText.setText(txt);
                    clipart_userTxt.userText.setTypeface(nastaliq);
                    layBg.removeView(clipart_userTxt.layGroup);
                    layBg.addView(clipart_userTxt);
                }
                // This is calling when we pass data from ShairiTabs to MainActivity
            } else if (requestCode == SHAIRI_TEXT_INTENT) {
                txt = data.getStringExtra("result");
                // Dashes become line breaks, so a returned "one-two" shows as two lines.
                String s1 = txt.replace("-", "\n");
                txt = s1;


                if (!txt.equals(null)) {
                    Typeface nastaliq = Typeface.createFromAsset(this.c.getAssets(), "fonts/jameelNaltaleq.ttf");
                    // Stroke 4 and size 20 are set first, then TextProperty1 sets the stroke to 8
                    // and resets colors, shadow and background; counter is not changed.
                    clipart_userTxt.userText.setStrokeWidth(4);
                    clipart_userTxt.userText.setText(txt);
                    clipart_userTxt.userText.setTextSize(20);
                    clipart_userTxt.userText.setTypeface(nastaliq);
                    layBg.removeView(clipart_userTxt.layGroup);
                    layBg.addView(clipart_userTxt);
                    TextProperty1();

                }
            } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                // The returned path is not used; the bitmap is decoded from the URI below.
                this.getPathFromURI(selectedImage);

                // When the content cannot be opened, the exception is printed and bmp stays null,
                // and a sticker with no image is still added.
                Bitmap bmp = null;
                try {
                    bmp = getBitmapFromUri(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                ca = new ClipArtlogo(this);
                // Gallery stickers take their id from the same count as grid stickers; unlike the
                // grid path, no grid is hidden and the options menu is not invalidated.
                ca.setId(count++);
                ca.image.setImageBitmap(bmp);
                clipartList.add(ca);
                layBg.addView(ca);

                ca.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }


    /**
     * Returns the MediaStore DATA column for the URI, or null when the query returns no cursor,
     * no rows or no such column.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        // moveToFirst is false for an empty result, which leaves res null. getColumnIndex returns
        // -1 when the provider has no DATA column, and that also leaves res null.
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) {
                res = cursor.getString(column_index);
            }
        }
        cursor.close();
        return res;
    }

    public void saveBitmap(Bitmap cs) {
        // Saves into a fixed folder under the external storage root and creates it with any
        // parents on first use. If creation fails, opening the file throws and the error branch
        // runs.
        File path = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Photext" + "/");

        // Create the storage directory if it does not exist
        if (!path.exists()) {
            path.mkdirs();
        }

        // The name is post followed by the current time in milliseconds and .jpg, so saves made in
        // different milliseconds never overwrite each other.
        File imagePath = new File(path, "post" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // The file is written at JPEG quality 100 and closed before galleryRefresh, so the
            // gallery row points at a complete file.
            cs.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The MediaStore row is inserted only once the file is written.
            galleryRefresh(imagePath);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "Post not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // The success toast and the ad follow only a save that got this far. A loaded interstitial
        // is shown, then a new one is requested either way.
        Toast.makeText(getApplicationContext(), "Post save into Gallery", Toast.LENGTH_SHORT).show();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        InitAdmobInterstitial();
    }

    private void galleryRefresh(File file) {
        // Registers the file in MediaStore by absolute path and JPEG type, so gallery apps can
        // list it without a media scan.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        ContentResolver cr = getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private Intent createShareIntent() {

        // Points at myImage.png in the external storage root; it neither writes nor checks that
        // file.
        File sdCard = Environment.getExternalStorageDirectory();
        File sharedFile = new File(sdCard + "/myImage.png");
        Uri uri = Uri.fromFile(sharedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }
    @Override
    public void onClick(View v) {
        // One switch serves the action bar icons, the fab menu buttons and the frame thumbnails.
        // Ids with no case do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.xframe1:
                // Each frame clears any picked background color, shows its drawable in personi and
                // hides backgroundimg; the eleven cases differ only in the drawable.
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a1);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe2:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a2);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe3:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a3);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe4:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a4);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe5:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a5);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe6:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a6);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe7:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a7);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe8:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a8);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe9:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a9);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe10:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a10);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.xframe11:
                layBg.setBackgroundColor(Color.TRANSPARENT);
                personi.setImageResource(R.drawable.a11);
                backgroundimg.setVisibility(LinearLayout.GONE);
                break;
            case R.id.menuimg:
                mNavigationdrawer.toggleLeftDrawer();
                break;
            case R.id.fab:
                animateFAB();
                break;
            case R.id.addFrameBnt:
                backgroundimg.setVisibility(LinearLayout.VISIBLE);
                break;
            case R.id.stoke:
                // showDialog builds the stroke dialog once through onCreateDialog and calls
                // onPrepareDialog before each display.
                showDialog(DIALOG_STROKE);
                break;
            case R.id.gallery_btn:
            case R.id.galleryimg:

                // gallery_btn and galleryimg share this menu.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Select Backgroud").setItems(R.array.backgroundarray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Item 0 picks a solid color and clears the photo, item 1 shows
                        // backgroundimg, and item 2 clears the color and opens the image chooser.
                        // These positions must match the order of backgroundarray.
                        if (which == 0) {


                            AmbilWarnaDialog dialog1 = new AmbilWarnaDialog(MainActivity.this, 0, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                                @Override
                                public void onOk(AmbilWarnaDialog dialog, int color) {

                                    layBg.setBackgroundColor(color);
                                    personi.setImageBitmap(null);
                                }

                                @Override
                                public void onCancel(AmbilWarnaDialog dialog) {
                                }

                            });

                            dialog1.show();
                        }
                        if (which == 1) {
                            backgroundimg.setVisibility(LinearLayout.VISIBLE);
                        }
                        if (which == 2) {
                            layBg.setBackgroundColor(Color.TRANSPARENT);
                            openImageChooser();
                        }
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.presets:
            case R.id.fontimg:
                // Presets change only while the text element has content; with empty text counter
                // stays where it is.
                if (clipart_userTxt.userText.getText().toString() != null && !clipart_userTxt.userText.getText().toString().equals("")) {
                    // counter is advanced before it selects the preset. From 0 a press applies
                    // TextProperty1; the press after TextProperty15 applies TextProperty16 and
                    // resets counter to 0, so the cycle repeats every 16 presses.
                    counter = counter + 1;
                    if (counter == 1) {
                        TextProperty1();
                    } else if (counter == 2) {
                        TextProperty2();
                    } else if (counter == 3) {
                        TextProperty3();
                    } else if (counter == 4) {
                        TextProperty4();
                    } else if (counter == 5) {
                        TextProperty5();
                        // At presets 5 and 12 a loaded interstitial is shown and a new one is
                        // requested in any case.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        InitAdmobInterstitial();
                    } else if (counter == 6) {
                        TextProperty6();
                    } else if (counter == 7) {
                        TextProperty7();
                    } else if (counter == 8) {
                        TextProperty8();
                    } else if (counter == 9) {
                        TextProperty9();
                    } else if (counter == 10) {
                        TextProperty10();
                    } else if (counter == 11) {
                        TextProperty11();
                    } else if (counter == 12) {
                        TextProperty12();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        InitAdmobInterstitial();
                    } else if (counter == 13) {
                        TextProperty13();
                    } else if (counter == 14) {
                        TextProperty14();
                    } else if (counter == 15) {
                        TextProperty15();
                    } else {
                        TextProperty16();
                        counter = 0;
                    }
                }

                break;
            case R.id.writeing:
                // The typed text comes back in onActivityResult under KEYBOARD_TEXT_INTENT.
                Intent i = new Intent(this, KeyboardMain.class);
                startActivityForResult(i, KEYBOARD_TEXT_INTENT);
                break;
            case R.id.shariimg:
                // The chosen text comes back under SHAIRI_TEXT_INTENT, where dashes are turned
                // into line breaks.
                Intent intent = new Intent(this, ShairiTabs.class);

                startActivityForResult(intent, SHAIRI_TEXT_INTENT);
                break;
            case R.id.shareimg:
                share();
                break;
            case R.id.save:
            case R.id.saveimg:
                save();
                break;

            case R.id.stickerimg:
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(this);
                alertDialogBuilder1.setTitle("Select Sticker").setItems(R.array.Stickerarray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // On API 23 and up, item 0 opens the gallery only from
                        // onRequestPermissionsResult, once storage access is granted; below that
                        // it opens at once. Items 1 to 3 bring the matching grid to the front and
                        // show it.
                        if (which == 0) {


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestStoragePermission();
                            } else {
                                Intent i = new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(i, RESULT_LOAD_IMAGE);
                            }
                        }
                        if (which == 1) {
                            logogrid.bringToFront();
                            logogrid.setVisibility(View.VISIBLE);
                        }
                        if (which == 2) {
                            logogrid2.bringToFront();
                            logogrid2.setVisibility(View.VISIBLE);
                        }
                        if (which == 3) {
                            logogrid3.bringToFront();
                            logogrid3.setVisibility(View.VISIBLE);
                        }
                    }
                });
                AlertDialog alertDialog1 = alertDialogBuilder1.create();
                alertDialog1.show();
        }
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }
        // The request runs whether or not access is already granted. A permission already held is
        // answered at once through onRequestPermissionsResult, which then opens the picker.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    public void save() {
        // disableAll and hiding backgroundimg run when the confirmation opens, so both take effect
        // before the capture on Yes.
        disableAll();
        backgroundimg.setVisibility(LinearLayout.INVISIBLE);
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
        saveDialog.setTitle("Save drawing");
        saveDialog.setMessage("Save drawing to device Gallery?");
        saveDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //save drawing
                layBg.setDrawingCacheEnabled(true);
                layBg.buildDrawingCache(true);
                Bitmap cs = Bitmap.createBitmap(layBg.getDrawingCache());
                layBg.setDrawingCacheEnabled(false);
                saveBitmap(cs);
            }
        });
        saveDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        saveDialog.show();
    }

    private void share() {
        disableAll();
        backgroundimg.setVisibility(LinearLayout.INVISIBLE);
        // ctime is only the millisecond within the current second, 0 to 999, so names repeat. A
        // capture 250 ms into any second writes frm250.png over an earlier file of that name.
        int ctime = Calendar.getInstance().get(Calendar.MILLISECOND);
        // Same capture approach as save: the cache is copied before it is disabled.
        layBg.setDrawingCacheEnabled(true);
        layBg.buildDrawingCache(true);
        Bitmap bitmap1 = Bitmap.createBitmap(layBg.getDrawingCache());
        layBg.setDrawingCacheEnabled(false);
        File externalStorageDir = Environment.getExternalStorageDirectory();
        file1 = new File(externalStorageDir, "tempimage");
        if (!file1.exists())
            file1.mkdirs();
        String path = file1.getAbsolutePath() + File.separator + "frm" + ctime + ".png";
        f1 = new File(path);
        FileOutputStream ostream = null;
        try {
            ostream = new FileOutputStream(f1);

            // PNG is lossless, so the quality argument 10 does not change the output.
            bitmap1.compress(Bitmap.CompressFormat.PNG, 10, ostream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (ostream != null) {
                ostream.flush();
                ostream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The file is shared as a plain file URI built from its absolute path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f1));
        try {
            startActivity(Intent.createChooser(share, "Share photo"));
        } catch (Exception e) {
        }
        // The toast appears right after the chooser is started, whatever the user then does.
        Toast.makeText(getApplicationContext(), "Share working pending", Toast.LENGTH_SHORT).show();
    }

    /**
     * Last file written by share; each share assigns a new one.
     */
    File f1 = null;

    /**
     * Besides TextProperty7, this is the only preset that clears the shadow, and one of three that
     * clear the background. It also runs after ShairiTabs text, so it resets what earlier presets
     * left behind.
     */
    public void TextProperty1() {

        clipart_userTxt.userText.setTextColor(Color.parseColor("#800000"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeWidth(8);
        clipart_userTxt.userText.setBackgroundColor(Color.TRANSPARENT);
        clipart_userTxt.userText.setShadowLayer(0, 0, 0, 0);
    }

    /**
     * Sets only text color, stroke color and width, so background and shadow stay as the previous
     * preset left them.
     */
    public void TextProperty2() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#800000"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    public void TextProperty3() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#0000A0"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    public void TextProperty4() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    /**
     * Applies the same values as TextProperty4; reaching it by button press also triggers an
     * interstitial in onClick.
     */
    public void TextProperty5() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    /**
     * Adds a hard shadow, radius 0, offset 2 px right and 4 px down. It stays until TextProperty7
     * or TextProperty1 clears it.
     */
    public void TextProperty6() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#FFA500"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeWidth(8);
        clipart_userTxt.userText.setShadowLayer(0, 2, 4, Color.parseColor("#808080"));
    }

    /**
     * Clears the shadow from TextProperty6, so presets 8 onward start without one when reached in
     * order.
     */
    public void TextProperty7() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setShadowLayer(0, 0, 0, 0);
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    public void TextProperty8() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#800000"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    public void TextProperty9() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        // A transparent stroke hides the outline without changing its width.
        clipart_userTxt.userText.setStrokeColor(Color.TRANSPARENT);
    }

    public void TextProperty10() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#0000A0"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    /**
     * Like TextProperty9, but it also clears the background; the stroke width is left unchanged.
     */
    public void TextProperty11() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#ffffff"));
        clipart_userTxt.userText.setStrokeColor(Color.TRANSPARENT);
        clipart_userTxt.userText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Same as TextProperty11 except for the text color.
     */
    public void TextProperty12() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeColor(Color.TRANSPARENT);
        clipart_userTxt.userText.setBackgroundColor(Color.TRANSPARENT);
    }

    public void TextProperty13() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#F39C12"));
        clipart_userTxt.userText.setStrokeColor(Color.parseColor("#000000"));
        clipart_userTxt.userText.setStrokeWidth(8);
    }

    /**
     * Only hides the stroke, leaving its width as it was.
     */
    public void TextProperty14() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#F4D03F"));
        clipart_userTxt.userText.setStrokeColor(Color.TRANSPARENT);

    }

    /**
     * Only the text color changes; reached in order after TextProperty14, the stroke stays
     * transparent.
     */
    public void TextProperty15() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#E74C3C"));

    }

    /**
     * Also the fallback for any restored index outside 1 to 15; only the text color changes.
     */
    public void TextProperty16() {
        clipart_userTxt.userText.setTextColor(Color.parseColor("#5DADE2"));

    }

    public void animateFAB() {

        // Both branches animate the same five buttons. Closing also calls disableAll on the canvas
        // children; opening does not.
        if (isFabOpen) {

            edit_text.startAnimation(fab_close);
            addFrameBnt.startAnimation(fab_close);
            presets.startAnimation(fab_close);
            gallery_btn.startAnimation(fab_close);
            save.startAnimation(fab_close);

            isFabOpen = false;
            Log.d("Dev", "close");
            disableAll();

        } else {

            edit_text.startAnimation(fab_open);
            addFrameBnt.startAnimation(fab_open);
            presets.startAnimation(fab_open);
            gallery_btn.startAnimation(fab_open);
            save.startAnimation(fab_open);

            isFabOpen = true;
            Log.d("Dev", "open");

        }
    }

    public void disableAll() {

        // Only direct children of layBg are visited: first each Clipart, then each ClipArtlogo.
        // Views nested deeper are left as they are.
        for (int i = 0; i < layBg.getChildCount(); i++) {

            if (layBg.getChildAt(i) instanceof Clipart) {
                ((Clipart) layBg.getChildAt(i)).disableAll();
            }
        }
        for (int i = 0; i < layBg.getChildCount(); i++) {

            if (layBg.getChildAt(i) instanceof ClipArtlogo) {
                ((ClipArtlogo) layBg.getChildAt(i)).disableAll();
            }
        }
    }

    public void hideFab() {
    }

    // Custom Edit Text Dialog
    public void CustomEditTxtDialog(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photex");

        // content is passed only so the inflated layout gets matching layout parameters;
        // attachToRoot false keeps it out of the activity until the builder places it.
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.edit_text_layout, (ViewGroup) findViewById(android.R.id.content), false);

        // Set up the input
        final EditText input = (EditText) viewInflated.findViewById(R.id.input);

        builder.setView(viewInflated);

        // Set up the buttons
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK applies the typed text with the same font and stroke 8 as the keyboard path;
                // an empty entry still replaces the current text.
                dialog.dismiss();
                Typeface nastaliq = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
                clipart_userTxt.userText.setStrokeWidth(8);
                clipart_userTxt.userText.setText(input.getText().toString());
                clipart_userTxt.userText.setTypeface(nastaliq);
                layBg.removeView(clipart_userTxt.layGroup);
                layBg.addView(clipart_userTxt);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the dialog's exit button does.
        exitDialog();
    }

    private void exitDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        // set title
        alertDialogBuilder.setTitle(getTitle() +" "+ "Exit App");

        // set dialog message
        alertDialogBuilder
                .setMessage("Do you want to rate us?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // Opens the app's store listing by package name; if no installed app
                        // handles that scheme, startActivity throws.
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                        startActivity(rateIntent);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton("Exit the app", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id){
                       MainActivity.this.finish();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        // Only the storage request from requestStoragePermission is acted on. It asked for one
        // permission, so grantResults[0] holds its answer, and an empty array means the request
        // was interrupted.
        if (requestCode == STORAGE_PERMISSION_CODE){
            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Intent i1 = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i1, RESULT_LOAD_IMAGE);
            }
            else {
                Toast.makeText(this, "You Denied Permission To Access Gallery..", Toast.LENGTH_LONG).show();
            }
        }
    }

    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        // The descriptor is closed only after decoding has finished.
        parcelFileDescriptor.close();
        return image;

    }

    /**
     * Serves the static Item2.ITEMS array to logogrid2; each item id comes from the item's own
     * getId.
     */
    private class GridAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return Item2.ITEMS.length;
        }

        @Override
        public Item2 getItem(int position) {
            return Item2.ITEMS[position];
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid passes one, inflating pl_item2 only for new cells.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.pl_item2, parent, false);

            Item2 item = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageview_item2);
            image.setImageResource(item.image);

            return convertView;
        }
    }

    /**
     * Serves Item.ITEMS to logogrid in the same way, with pl_item cells.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Item.ITEMS.length;
        }

        @Override
        public Item getItem(int position) {
            return Item.ITEMS[position];
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.pl_item, parent, false);

            Item item = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageview_item);
            image.setImageResource(item.image);

            return convertView;
        }
    }

    /**
     * Serves Item3.ITEMS to logogrid3 in the same way, with pl_item3 cells.
     */
    private class GridAdapter3 extends BaseAdapter {

        @Override
        public int getCount() {
            return Item3.ITEMS.length;
        }

        @Override
        public Item3 getItem(int position) {
            return Item3.ITEMS[position];
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.pl_item3, parent, false);

            Item3 item = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageview_item3);
            image.setImageResource(item.image);

            return convertView;
        }
    }
}
