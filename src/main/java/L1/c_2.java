/*
 * Supplies the dialog shown by a dialog fragment, preferring a preset dialog in a and otherwise
 * building a blank fallback; cancel events are forwarded to the optional listener b.
 */
package L1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public final class c_2 extends DialogFragment {

	public DialogInterface.OnCancelListener b;
	public Dialog a;
	public AlertDialog c;

	public c_2() {}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		DialogInterface.OnCancelListener onCancelListener = this.b;
		if (onCancelListener != null) {
			onCancelListener.onCancel(dialogInterface);
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = this.a;
		if (dialog == null) {
			setShowsDialog(false);
			// The fallback is built once and cached in c, so repeated onCreateDialog calls without
			// a preset dialog return the same instance.
			if (c == null) {
				Activity activity = getActivity();
				B1.e_2.j(activity);
				c = new AlertDialog.Builder(activity).create();
			}
			dialog = c;
		}
		return dialog;
	}

	@Override
	public final void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	public c_2(int i) {}
}
