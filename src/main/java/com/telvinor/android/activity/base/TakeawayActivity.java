/*
 * Serves as an abstract base for screens that show food-tracker messages. In onResume it registers
 * a broadcast receiver for the package-scoped ".foodtracker" action and checks the message saved
 * in Prefs.FoodTracker, and onPause unregisters that receiver. postParseNotification shows an
 * alert dialog whose neutral button and dismiss callback carry the order and message ids in one
 * Bundle back to onDialogResult. That method either records the message as viewed or sets the
 * current order and opens the order details screen. A Facebook CallbackManager created in onCreate
 * receives every activity result, so onCreate must run before any result arrives.
 */
package com.telvinor.android.activity.base;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen;
import com.telvinor.android.domain.placeorder.Order;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.usecase.SetCurrentOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@Deprecated
public abstract class TakeawayActivity extends AppCompatActivity implements IView, NotificationHelper.NotificationListener, TakeawayAlertDialog.Callback {

    /**
     * Callback codes handed to the dialog and matched in onDialogResult; they must differ so the
     * dismiss path and the food-tracker button path stay apart.
     */
    private static final int DIALOG_CALLBACK_VIEWED_NOTIFICATION = 455;
    private static final int DIALOG_CALLBACK_SHOW_FOODTRACKER = 456;

    /**
     * Bundle keys shared by postParseNotification, which fills the dialog data, and
     * onDialogResult, which reads it back.
     */
    private static final String DIALOG_DATA_ORDER_ID = "order_id";
    private static final String DIALOG_DATA_MESSAGE_ID = "message_id";

    /**
     * Field-injected use case; it must be set before a food-tracker button result reaches
     * onDialogResult, which calls it.
     */
    @Inject
    protected SetCurrentOrder setCurrentOrder;

    /**
     * Replaced by a new receiver on each onResume and unregistered in onPause.
     */
    private BroadcastReceiver notificationBroadcastReceiver;
    /**
     * Assigned in onCreate; onActivityResult calls it without a null check.
     */
    private CallbackManager facebookCallbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        facebookCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {

        super.onResume();

        // Registering here and unregistering in onPause keeps the receiver live only while the
        // screen is in the foreground.
        registerNotificationReceiver();
        reShowNotification();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {

        super.onPause();

        unregisterNotification();

    }

    /**
     * Resolves the three resource ids to strings and passes them to TextProvider in section, nr,
     * id order as the parts of one text key.
     */
    public String getString(int section, int nr, int id) {

        String section1 = getString(section);
        String section2 = getString(nr);
        String section3 = getString(id);

        return TextProvider.get(section1, section2, section3);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Every result also reaches the Facebook callback manager, after the superclass has
        // handled it.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean permissionsGranted = true;
        for (int result : grantResults) {
            permissionsGranted = permissionsGranted && result == PackageManager.PERMISSION_GRANTED;
        }

    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the whole activity finishes instead of popping that
        // last fragment; any other count uses the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {

        return this;
    }

    @Override
    public void postRegistration() {
    }

    public Fragment getLegacySidebar() {
        // The base returns null; subclasses override it to supply a sidebar fragment.
        return null;
    }

    public void registerNotificationReceiver() {

        // Each call creates a new receiver object, so the previous one must already be
        // unregistered, as onPause does.
        notificationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                // Intents without extras are ignored.
                if (intent.getExtras() != null) {
                    Bundle b = new Bundle();
                    b.putString("foodtrackerMessage", intent.getExtras().getString("contentText"));
                    b.putLong("messageId", intent.getExtras().getLong("messageId"));
                    b.putString("orderid", intent.getExtras().getString("orderid"));
                }

            }
        };

        // The action is the package name plus ".foodtracker", so a package p listens only for
        // "p.foodtracker".
        registerReceiver(notificationBroadcastReceiver, new IntentFilter(getPackageName() + ".foodtracker"));

    }

    public void unregisterNotification() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is logged instead of crashing the pause.
        try {

            unregisterReceiver(notificationBroadcastReceiver);

        } catch (IllegalArgumentException e) {
            TakeawayLog.log(e.getMessage());
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postParseNotification(long messageId, String message, String foodtrackerOrderId) {

        // Order id and message id travel with the dialog so onDialogResult can act on them once
        // the user responds.
        Bundle data = new Bundle();
        data.putString(DIALOG_DATA_ORDER_ID, foodtrackerOrderId);
        data.putLong(DIALOG_DATA_MESSAGE_ID, messageId);

        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
        dialog.setTitle("takeaway", "dialog", "foodtracker_message");
        dialog.setMessage(message);
        AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
        // The neutral button reports DIALOG_CALLBACK_SHOW_FOODTRACKER and the dismiss callback
        // reports DIALOG_CALLBACK_VIEWED_NOTIFICATION, both with the same Bundle.
        dialog.setNeutralButton("takeaway", "order_history_dialog", "food_tracker", DIALOG_CALLBACK_SHOW_FOODTRACKER, data);
        dialog.setDismissCallback(DIALOG_CALLBACK_VIEWED_NOTIFICATION, data);
        dialog.show();
    }

    @Override
    public void onDialogResult(int callbackCode, Bundle data) {

        switch (callbackCode) {

            case DIALOG_CALLBACK_VIEWED_NOTIFICATION: {
                // A missing Bundle ends the callback without any action.
                if (data == null) {
                    return;
                }

                String orderId = data.getString(DIALOG_DATA_ORDER_ID);
                long messageId = data.getLong(DIALOG_DATA_MESSAGE_ID);

                onNotificationViewed(messageId, orderId);
                break;
            }

            case DIALOG_CALLBACK_SHOW_FOODTRACKER: {
                if (data == null) {
                    return;
                }

                String orderId = data.getString(DIALOG_DATA_ORDER_ID);
                TakeawayLog.log("TakeawayActivity.getOrderPushNotificationDialog(): open OrderDetailsActivityImpl");

                // Only the order id is known here, so it fills both id arguments and every other
                // field is an empty string or null.
                final Order order = new Order(orderId, orderId, "", "", "", "", "", "", null, null, null);

                // The current order is set before the details screen starts, with the same id
                // passed in its intent.
                setCurrentOrder.javaExecute(new SetCurrentOrder.Parameters(order));
                startActivity(RevampedOrderDetailsActivityImpl.Companion.newIntent(this, orderId, OrderDetailsReferralScreen.NOTIFICATION, false, false));

                break;
            }
        }


    }

    private void onNotificationViewed(long messageId, String orderId) {

        // The pattern must match the one reShowNotification parses, or its age check cannot read
        // the stored time.
        String messageDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());

        // persist data
        Prefs.FoodTracker.getMessage().save("");
        // With the message text emptied just above, reShowNotification skips this entry, since it
        // acts only on a non-empty message; id, time and order id stay recorded.
        Prefs.FoodTracker.getMessageId().save(messageId);
        Prefs.FoodTracker.getMessageTime().save(messageDate);
        Prefs.FoodTracker.getMessageOrderId().save(orderId);

        // close all notifications
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification this app has shown, not only the food-tracker
            // one.
            manager.cancelAll();
        }


    }

    /**
     * Checks the saved foodtracker message and clears it when it is older than 30 minutes.
     * </p>
     * Called in onResume().
     */
    public void reShowNotification() {
        long messageId;
        String savedMessage;
        String messageTime;
        String messageOrderId;

        Calendar currentTime;

        // All four values come from Prefs.FoodTracker; the age check runs only when the saved
        // message is non-empty.
        messageId = Prefs.FoodTracker.getMessageId().get();
        savedMessage = Prefs.FoodTracker.getMessage().get();
        messageTime = Prefs.FoodTracker.getMessageTime().get();
        messageOrderId = Prefs.FoodTracker.getMessageOrderId().get();


        if (savedMessage != null && savedMessage.length() > 0) {
            currentTime = Calendar.getInstance();

            Calendar c = Calendar.getInstance();
            try {
                c.setTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).parse(messageTime));
            } catch (ParseException e) {
            }
            // The saved time plus 30 minutes marks the end of the window: a message saved at
            // 12:00:00 counts as recent until 12:30:00.
            c.add(Calendar.MINUTE, 30);

            //check time of the saved message. It might be too old to show it again.
            if (messageTime.length() > 0 && currentTime.getTime().before(c.getTime())) {
                // The message is still recent enough
                Bundle b = new Bundle();
                b.putString("foodtrackerMessage", savedMessage);
                b.putLong("messageId", messageId);
                b.putString("orderid", messageOrderId);

            } else {
                // Too old message. reset data
                Prefs.FoodTracker.getMessage().save("");
                Prefs.FoodTracker.getMessageTime().save("");
                // An id of -1 together with empty strings marks the entry as cleared.
                Prefs.FoodTracker.getMessageId().save(-1L);
                Prefs.FoodTracker.getMessageOrderId().save("");
            }
        }


    }
}
