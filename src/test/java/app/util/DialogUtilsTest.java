/*
 * Checks that DialogUtils.showDialog returns a dialog that is already showing, that contains the
 * given layout, and whose window uses the given gravity.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.second.phone.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void showsLayoutInStyledDialogAtGravity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout resource is inflated into the dialog, which the tv_tip lookup below confirms;
        // BOTTOM is then read back from the window attributes.
        Dialog dialog = DialogUtils.showDialog(activity, R.layout.dialog_login_fail, 0.8f, 0, Gravity.BOTTOM);
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tv_tip);
        assertNotNull(tip);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        dialog.setCancelable(true);
    }
}
