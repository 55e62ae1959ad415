/*
 * A full-screen activity that puts two styled text items over a fixed background image in a photo
 * editor. The user can toggle the toolbars, undo and redo edits, save the rendered view as a PNG
 * under the external "QuranTr" directory, and share it. Every control routes its clicks to the
 * single onClick switch. The static imageName links saving and sharing: a save sets it, sharing
 * reuses it, and undo, redo and changeImageWithFade clear it so the next share saves again. Saving
 * hides the toolbars and waits 500 ms before capturing the view, which outlasts the 250 ms toolbar
 * transition. Storage permission is requested at creation and checked again before each save.
 */
package ir.seltania.qur.photoEditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import app.main.photo.editor.SaveCallback;

import com.google.android.material.snackbar.Snackbar;

import f.a.a.m;
import f.a.a.n;
import f.a.a.p;
import f.a.a.r;
import f.a.a.w;
import f.a.a.x;
import f.a.a.z;

import ir.seltania.qur.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditImageActivity extends AppCompatActivity implements View.OnClickListener {

    public PhotoEditorView photoEditorView;
    /**
     * Declared as n but built as p in onCreate, which is what makes the many casts to p hold.
     */
    public n photoEditor;
    /**
     * Mirrors the toolbar state and is only updated in setToolsVisibility, so the toggle in
     * onClick always reads the last applied value.
     */
    public boolean toolsVisible = true;
    public LinearLayout toolsView, actionBarView;
    /**
     * Static, so it outlives a single activity instance in the process. Null means nothing has
     * been saved since the last edit, and sharing then saves first.
     */
    public static String imageName = null;
    public ProgressDialog progressDialog;
    public ImageView optionMenuView;
    public View rootView;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Cases that return keep imageName. Undo and redo end with break and fall through to the
        // last line, which clears imageName because the picture has changed since the save.
        switch (view.getId()) {
            case R.id.rootView:
            case R.id.photoEditorView:
                setToolsVisibility(!toolsVisible);
                return;
            // Redo reads the view at index b()-1 of stack c, so b() must be positive first. A
            // drawing view e_2 only moves its top entry from its own stack c back to b, redraws,
            // notifies its listener and stays in stack c. Any other view is popped, re-added to
            // container a and appended to list b.
            case R.id.imgRedo: {
                f.a.a.j graphicManager = ((p) photoEditor).i;
                if (graphicManager.b.b() > 0) {
                    r viewState = graphicManager.b;
                    View redoView = viewState.c.get(viewState.b() - 1);
                    if (redoView instanceof f.a.a.e_2) {
                        f.a.a.e_2 drawingView = (f.a.a.e_2) redoView;
                        if (!drawingView.c.empty()) {
                            drawingView.b.push(drawingView.c.pop());
                            drawingView.invalidate();
                        }
                        f.a.a.c_2 drawingListener = drawingView.g;
                        if (drawingListener != null) {
                            ((f.a.a.b_2) drawingListener).a(drawingView);
                        }
                        drawingView.c.empty();
                        break;
                    }
                    graphicManager.b.c.pop();
                    graphicManager.a.addView(redoView);
                    graphicManager.b.b.add(redoView);
                    Object tag = redoView.getTag();
                    if (graphicManager.c != null && tag instanceof z) {
                        graphicManager.b.a();
                    }
                }
                graphicManager.b.b();
                break;
            }
            // Undo mirrors redo. A drawing view moves one entry from its stack b to c, and its
            // listener also removes the last entry of its list, detaching it from the layout
            // unless it is a drawing view, and pushes it onto c. Any other view is removed from
            // list b and from container a and pushed onto c so redo can restore it.
            case R.id.imgUndo: {
                f.a.a.j graphicManager = ((p) photoEditor).i;
                if (graphicManager.b.a() > 0) {
                    r viewState = graphicManager.b;
                    View undoView = viewState.b.get(viewState.a() - 1);
                    if (undoView instanceof f.a.a.e_2) {
                        f.a.a.e_2 drawingView = (f.a.a.e_2) undoView;
                        if (!drawingView.b.empty()) {
                            drawingView.c.push(drawingView.b.pop());
                            drawingView.invalidate();
                        }
                        f.a.a.c_2 drawingListener = drawingView.g;
                        if (drawingListener != null) {
                            f.a.a.b_2 changeListener = (f.a.a.b_2) drawingListener;
                            if (changeListener.b.a() > 0) {
                                r listenerViewState = changeListener.b;
                                View removedView = listenerViewState.b.remove(listenerViewState.a() - 1);
                                if (!(removedView instanceof f.a.a.e_2)) {
                                    changeListener.a.removeView(removedView);
                                }
                                changeListener.b.c.push(removedView);
                            }
                            if (changeListener.c != null) {
                                changeListener.b.a();
                            }
                        }
                        drawingView.b.empty();
                        break;
                    }
                    r removeState = graphicManager.b;
                    removeState.b.remove(removeState.a() - 1);
                    graphicManager.a.removeView(undoView);
                    graphicManager.b.c.push(undoView);
                    if (graphicManager.c != null) {
                        Object tag = undoView.getTag();
                        if (tag instanceof z) {
                            graphicManager.b.a();
                        }
                    }
                }
                graphicManager.b.a();
                break;
            }
            case R.id.imgSave:
                saveImage(false, null);
                return;
            case R.id.imgClose:
                finish();
                return;
            // With nothing saved yet, the share waits for a save. The callback runs only after a
            // successful write, and then shares only if imageName is set, otherwise it asks the
            // user to save. If the permission check fails, saveImage returns early and nothing is
            // shared.
            case R.id.imgShare:
                if (imageName == null) {
                    saveImage(true, () -> {
                        if (imageName == null) {
                            showMessage("برای ارسال عکس لطفا آنرا ذخیره نمایید");
                        } else {
                            shareImage();
                        }
                    });
                    return;
                } else {
                    shareImage();
                }
                return;
            case R.id.edit_image_option_menu:
                showPopupMenu(view);
                return;
            default:
                return;
        }
        imageName = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit_image);

        photoEditorView = findViewById(R.id.photoEditorView);
        rootView = findViewById(R.id.rootView);

        rootView.setOnClickListener(this);


        ImageView imgUndo = findViewById(R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        ImageView imgRedo = findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        ImageView imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);

        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        ImageView imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);

        toolsView = findViewById(R.id.toolsView);
        actionBarView = findViewById(R.id.edit_image_actiobBar);

        photoEditorView.setOnClickListener(this);


        optionMenuView = findViewById(R.id.edit_image_option_menu);
        optionMenuView.setOnClickListener(this);
        // Asks early so the permission is usually settled before the first save.
        checkStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Defaults to true when the extra is absent and is passed to the editor builder before
        // construction.
        boolean pinchTextScalable = getIntent().getBooleanExtra("PINCH_TEXT_SCALABLE", true);
        n.a builder = new n.a(this, photoEditorView);
        builder.e = pinchTextScalable;
        photoEditor = new p(builder);

        photoEditorView.getSource().setImageResource(R.drawable.image_post1);

        // Assigning this listener to the graphic manager's c is what makes the c != null branches
        // in undo and redo run.
        m photoEditorListener = new m() {

        };
        p photoEditorImpl = (p) photoEditor;
        photoEditorImpl.g = photoEditorListener;
        photoEditorImpl.i.c = photoEditorListener;
        photoEditorImpl.e.c = photoEditorListener;

        Intent i = getIntent();
        String tarjome = i.getStringExtra("tarjome");
        String text = i.getStringExtra("");


        // The main text: font tah, black colour and a shadow, with no size set. The translation
        // below uses iransans at size 12 in the primary colour.
        x txtStyle = new x();
        Typeface typeface = ResourcesCompat.getFont(this, R.font.tah);
        txtStyle.a.put(x.a_2.FONT_FAMILY, typeface);
        txtStyle.a.put(x.a_2.COLOR, ContextCompat.getColor(this, R.color.black));
        txtStyle.a.put(x.a_2.GRAVITY, 17);
        txtStyle.a.put(x.a_2.SHADOW, new w(4, 0, 5, ContextCompat.getColor(this, R.color.black_shadow)));
        ((p) photoEditor).a(text, txtStyle);
        x txtStyle2 = new x();
        typeface = ResourcesCompat.getFont(this, R.font.iransans);
        txtStyle2.a.put(x.a_2.FONT_FAMILY, typeface);
        txtStyle2.a.put(x.a_2.SIZE, 12f);
        txtStyle2.a.put(x.a_2.COLOR, ContextCompat.getColor(this, R.color.colorPrimary));
        txtStyle2.a.put(x.a_2.GRAVITY, 17);
        txtStyle2.a.put(x.a_2.SHADOW, new w(4, 0, 5, ContextCompat.getColor(this, R.color.black_shadow)));
        ((p) photoEditor).a(tarjome, txtStyle2);
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the toolbars and a second one leaves the activity.
        if (toolsView.getVisibility() == View.VISIBLE) {
            setToolsVisibility(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise a request with code 52 is
     * sent, the caller gets false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(String permission) {
        boolean result = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
        } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
        }

        return result;
    }

    public final void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.choose_image_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The only known item consumes the click without acting; other ids return false.
                switch (item.getItemId()) {
                    case R.id.change_image_item:
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();

    }

    /**
     * @param shouldShareAfterSave if true after saving image is shared
     * @param afterSave called after saving when the image is to be shared
     */
    public final void saveImage(final boolean shouldShareAfterSave, final SaveCallback afterSave) {
        // Hides the toolbars and calls the editor's f.a() before the capture. afterSave must be
        // non-null whenever shouldShareAfterSave is true.
        setToolsVisibility(false);
        ((p) photoEditor).f.a();
        if (!checkStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        progressDialog = new ProgressDialog(EditImageActivity.this);
        progressDialog.setMessage("در حال ذخیره کردن...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDialog.show();

        // A Handler built this way runs on the current thread's looper, the UI thread here, so the
        // delayed code may touch views.
        final Handler handler = new Handler();
        // The 500 ms delay outlasts the 250 ms transition started by setToolsVisibility(false), so
        // the capture is taken after the toolbars are hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                photoEditorView.setDrawingCacheEnabled(true);
                Bitmap bitmap = photoEditorView.getDrawingCache();
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("");
                // The file name comes from the formatter applied to the current time plus ".png",
                // and it is kept in imageName for sharing.
                imageName = formatter.format(currentTime) + ".png";
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(new File(getImageFilePath(imageName)));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    String imagePath = getImageFilePath(imageName);

                    // Tells the media scanner about the new file so gallery apps can index it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(imagePath);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // When sharing, the callback replaces the success message.
                    if (shouldShareAfterSave) {
                        afterSave.onSaved();
                    } else {
                        showMessage("با موفقیت ذخیره شد");
                    }
                    setToolsVisibility(true);
                    photoEditorView.setDrawingCacheEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ignored) {
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showMessage("خطا در ذخیره کردن!");
                    setToolsVisibility(true);
                    photoEditorView.setDrawingCacheEnabled(false);
                }
            }
        }, 500);
    }


    // share
    public final void shareImage() {

        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentShare.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharingIntentCaption));

        intentShare.setType("text/plain");

        String imagePath = getImageFilePath(imageName);
        Log.d("MyImagePath","myImagePath: "+imagePath);
        Uri bmpUri = FileProvider.getUriForFile(EditImageActivity.this,
                this.getLocalClassName() + ".provider",
                new File(imagePath));

        intentShare.putExtra(Intent.EXTRA_STREAM, bmpUri);
        intentShare.setType("image/*");
        startActivity(Intent.createChooser(intentShare, "اشتراک با"));
    }

    public void showMessage(String msg) {
        // Prefers a Snackbar on the content view and falls back to a Toast only if that view is
        // missing.
        final View coordinator = findViewById(android.R.id.content);
        if (coordinator != null) {
            Snackbar snackbar = Snackbar.make(coordinator, msg, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent e) {
        // A long press on back shows the toolbars and opens the option popup anchored to its icon,
        // returning true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setToolsVisibility(true);
            showPopupMenu(optionMenuView);
            return true;
        }

        return super.onKeyLongPress(keyCode, e);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 52 matches the request from checkStoragePermission. A denial, or an empty result
        // from a cancelled dialog, shows a toast, and the save is not retried.
        if (requestCode == 52) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "لطفا دسترسی های لازم را به برنامه بدهید", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void changeImageWithFade(final Context context, final PhotoEditorView main, final int mainImage) {

        // Clears imageName because the picture is about to change.
        imageName = null;

        final Animation hoverAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation showAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        showAnim.setDuration(200);
        hoverAnim.setDuration(200);


        // The image is swapped only when the 200 ms fade-out ends, then a 200 ms fade-in shows the
        // new one, so the change is never visible mid-fade.
        hoverAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(final Animation hoverAnim) {
                main.getSource().setImageResource(mainImage);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                    }
                });
                main.startAnimation(showAnim);
            }

            public void onAnimationStart(final Animation arg0) {
            }

            public void onAnimationRepeat(final Animation arg0) {
            }

        });
        main.startAnimation(hoverAnim);
    }

    public String getImageFilePath(String fileName) {
        // Builds the path in the "QuranTr" directory at the external storage root, creating it if
        // absent. The result is a path string; the file itself is not created here.
        File dir = new File(Environment.getExternalStorageDirectory(), "QuranTr");

        // If it does not exist then we first
        // create the directory
        if (!dir.mkdirs()) {
            dir.mkdirs();
        }

        return dir.getAbsolutePath() + File.separator + fileName;
    }

    public final void setToolsVisibility(boolean visible) {
        // A 250 ms AutoTransition targets only the two bars and is scoped to rootView. GONE,
        // unlike INVISIBLE, also frees their space in the layout.
        Transition transition = new AutoTransition();
        transition.setDuration(250);
        transition.addTarget(toolsView);
        transition.addTarget(actionBarView);
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.rootView), transition);
        toolsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        actionBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolsVisible = visible;

    }
}
