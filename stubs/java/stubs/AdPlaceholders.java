// Shared by the ad stand-ins (AdMob, AppLovin): the network check and the plain "Ad" placeholders they show.
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholders {

    private AdPlaceholders() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** One solid box of [color] with a white "Ad". */
    public static TextView view(Context context, int color) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(color);
        placeholder.setGravity(Gravity.CENTER);
        return placeholder;
    }

    /** A full-screen placeholder that a tap closes; [onDismiss] runs when it is gone. */
    public static void showDialog(Activity activity, int color, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = view(activity, color);
        placeholder.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
    }
}
