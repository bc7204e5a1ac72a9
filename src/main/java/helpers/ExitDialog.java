/*
 * Yes/no confirmation dialog over a given activity: both buttons close it, and only exit_yes also
 * finishes that activity.
 */
package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.raltetec.happy.newyear.photo.frame.R;

/**
 * Asks before leaving: Yes finishes the activity, No only closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;

    public ExitDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.happy_new_year_photo_exit_dialog);
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog whichever button was pressed, before any finish of
        // the activity.
        dismiss();
        if (v.getId() == R.id.exit_yes) {
            activity.finish();
        }
    }
}
