/*
 * Mutable holder for what a dialog shows: icon, title, message, custom view and up to three
 * buttons. Only the context is fixed at construction.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What a dialog shows; DialogBuilder.create() builds the dialog from it.
 */
public final class DialogParams {
    public final Context context;
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public View view;
    /**
     * A button is added only when its text is non-null. Its listener may stay null.
     */
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
