/*
 * Receives push messages and turns their data payload into a system notification.
 * onMessageReceived wraps the payload map in a JSONObject and posts the handling to the main
 * thread. handleJson reads a type field and, for types containing "banner" or "notif", loads an
 * image with Picasso and builds the notification in the success or failure callback. A banner-type
 * notification uses the image as its large icon and opens the message's link when tapped; a
 * notif-type notification shows its title and text in a custom layout and opens MainActivity. In
 * both branches, a banner URL triggers a second load that adds a big-picture style before the
 * notification is posted, and each Target stays in pendingTargets until its callback runs.
 */
package ir.seltania.qur.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.seltania.qur.Creator;
import ir.seltania.qur.MainActivity;
import ir.seltania.qur.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class FireBaseCustomReciver extends FirebaseMessagingService {
    private static final String TAG = "firebase";
    /**
     * Picasso holds a Target only weakly, so each one is kept here until Picasso calls it.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData().toString());
            // The JSONObject is built from a map of strings, so every value is a string; getInt on
            // notid parses it into an int.
            final JSONObject json = new JSONObject(remoteMessage.getData());
            // Handling is posted to the main looper because Picasso's into(Target) must be called
            // on the main thread, while onMessageReceived runs on a worker thread.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // A missing key ends handling of this message with only a log
                                // entry, and no notification is shown.
                                handleJson(json);
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    });
        }
    }

    private void handleJson(JSONObject json) throws JSONException {

        // getString throws if type is absent, and a type matching neither branch shows nothing.
        // Because "banner" is tested first, a type that contains both words takes the banner path.
        String type = json.getString("type");

        if (type.contains("banner")) {
            // All six keys are required in this branch: any missing one throws JSONException
            // before an image is loaded.
            final int id = json.getInt("notid");
            final String title = json.getString("title");
            final String text = json.getString("text");
            String url = json.getString("image");
            final String banner = json.getString("banner");
            final String link = json.getString("link");

            Log.e(TAG, url);
            // Loaded as a Uri, so an empty image fails to the logo instead of throwing.
            Picasso.get()
                    .load(Uri.parse(url))
                    .error(R.mipmap.logo)
                    .into(new Target() {
                        { pendingTargets.add(this); }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            showNotification(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // The error drawable is the logo set through error(), so when the
                            // image fails, the logo becomes the large icon.
                            BitmapDrawable drawable = (BitmapDrawable) errorDrawable;
                            showNotification(drawable.getBitmap());
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }

                        // Both callbacks use this method: it drops this Target from pendingTargets
                        // and builds the notification with the given bitmap as its large icon.
                        private void showNotification(Bitmap bitmap) {
                            pendingTargets.remove(this);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                            // Notification channels exist only from Android O. Creating
                            // "reminder_01" again on each message does not add a second channel,
                            // because an existing id is reused.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel("reminder_01", "Reminder",
                                        NotificationManager.IMPORTANCE_DEFAULT);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }


                            // Tapping opens the message's link in whatever app handles ACTION_VIEW
                            // for it. NEW_TASK is set because the start comes from outside an
                            // activity.
                            Intent openIntent = new Intent(Intent.ACTION_VIEW);
                            openIntent.setData(Uri.parse(link));
                            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            final PendingIntent pendingIntent = PendingIntent.getActivity(Creator.getContext(), 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                            // The builder is final so that the nested banner Target can add the
                            // big-picture style to it and post it later.
                            final NotificationCompat.Builder notification = new NotificationCompat.Builder(Creator.getContext(), "reminder_01")
                                    .setSmallIcon(R.mipmap.logo)
                                    .setContentTitle(title)
                                    .setContentText(text)
                                    .setLargeIcon(bitmap)
                                    .setContentIntent(pendingIntent)
                                    ;

                            // When banner is null, empty or contains "null", the notification is
                            // posted at once. Its id comes from notid, so a later message with the
                            // same id replaces it.
                            if(banner == null || banner.matches("") || banner.contains("null")){
                                notificationManager.notify(id, notification.build());
                            }
                            else {
                                // Otherwise posting waits for the banner download: success adds
                                // BigPictureStyle and failure posts the plain notification, so
                                // either way the notification is posted once.
                                Picasso.get()
                                        .load(banner)
                                        .into(new Target() {
                                            { pendingTargets.add(this); }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                // The Target is released before posting, since
                                                // Picasso will not call it again.
                                                pendingTargets.remove(this);
                                                notification.setStyle(new NotificationCompat.BigPictureStyle()
                                                        .bigPicture(bitmap));
                                                notificationManager.notify(id, notification.build());

                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                pendingTargets.remove(this);
                                                notificationManager.notify(id, notification.build());
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                                            }
                                        });
                            }
                        }
                    });
        } else if (type.contains("notif")) {
            // Reads the same keys as the banner branch except link; a tap here always opens
            // MainActivity.
            final int id = json.getInt("notid");
            final String title = json.getString("title");
            final String text = json.getString("text");
            String url = json.getString("image");
            final String banner = json.getString("banner");


            Log.e(TAG, url);
            // Loaded as a Uri, so an empty image fails to the logo instead of throwing.
            Picasso.get()
                    .load(Uri.parse(url))
                    .error(R.mipmap.logo)
                    .into(new Target() {
                        { pendingTargets.add(this); }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            showNotification(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            BitmapDrawable drawable = (BitmapDrawable) errorDrawable;
                            showNotification(drawable.getBitmap());
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }

                        private void showNotification(Bitmap bitmap) {
                            pendingTargets.remove(this);
                            // As in the banner branch, the "reminder_01" channel is created before
                            // posting so the builder's channel id exists on Android O and later.
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel("reminder_01", "Reminder",
                                        NotificationManager.IMPORTANCE_DEFAULT);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }


                            // An explicit intent for MainActivity replaces the link-based
                            // ACTION_VIEW used in the banner branch.
                            Intent openIntent = new Intent(Creator.getContext(), MainActivity.class);

                            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            final PendingIntent pendingIntent = PendingIntent.getActivity(Creator.getContext(), 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                            // The collapsed view comes from custom_notification_layout, filled
                            // with the logo, the title and the text.
                            final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
                            remoteViews.setImageViewResource(R.id.image, R.mipmap.logo);
                            remoteViews.setTextViewText(R.id.title, title);
                            remoteViews.setTextViewText(R.id.text, text);

                            // setContent makes the RemoteViews the whole content, so no title or
                            // text is set on the builder itself.
                            final NotificationCompat.Builder notification = new NotificationCompat.Builder(Creator.getContext(), "reminder_01")
                                    .setSmallIcon(R.mipmap.logo)
                                    .setContent(remoteViews)
                                    .setContentIntent(pendingIntent);

                            // Same rule as the banner branch: with no usable banner URL, the
                            // custom notification is posted immediately under notid.
                            if(banner == null || banner.matches("") || banner.contains("null")){
                                notificationManager.notify(id, notification.build());
                            }
                            else {
                                // The banner download decides the final form: success adds a big
                                // picture under the custom content, and failure still posts the
                                // custom notification.
                                Picasso.get()
                                        .load(banner)
                                        .into(new Target() {
                                            { pendingTargets.add(this); }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                pendingTargets.remove(this);
                                                notification.setStyle(new NotificationCompat.BigPictureStyle()
                                                        .bigPicture(bitmap));
                                                notificationManager.notify(id, notification.build());

                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                pendingTargets.remove(this);
                                                // A failed banner still posts the notification, only
                                                // without the big-picture style.
                                                notificationManager.notify(id, notification.build());
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
