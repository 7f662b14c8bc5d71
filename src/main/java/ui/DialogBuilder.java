/*
 * Collects a dialog's contents in a DialogParams and, on create, copies them into a new
 * SimpleAlertDialog with the chosen theme. Fill params before calling create, because reassigning
 * a field afterwards does not reach a dialog that was already built.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;

import dialog.DialogParams;
import dialog.SimpleAlertDialog;

/**
 * Builds a SimpleAlertDialog from params, with the given theme (0 is the default alert theme).
 */
public final class DialogBuilder {
    public final DialogParams params;
    public final int theme;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        this.params = new DialogParams(context);
        this.theme = theme;
    }

    public SimpleAlertDialog create() {
        SimpleAlertDialog dialog = new SimpleAlertDialog(params.context, theme);
        // Icon, title, message and view are always passed on, so an unset one passes 0 or null.
        dialog.setIcon(params.iconId);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.setView(params.view);
        // A button whose text is null is left out, whatever its listener holds.
        if (params.positiveText != null)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        if (params.negativeText != null)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        if (params.neutralText != null)
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        return dialog;
    }
}
