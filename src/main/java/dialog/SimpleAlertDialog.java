package dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog whose controller holds the negative button once the dialog is shown.
 */
public final class SimpleAlertDialog extends AlertDialog {

    public final Controller controller = new Controller();

    public SimpleAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which installs the button views that getButton returns.
        controller.negativeButton = getButton(BUTTON_NEGATIVE);
    }

    public static final class Controller {
        public Button negativeButton;
    }
}
