/*
 * Holds a sheet and an intent so that a() can start the intent from that sheet and finish the
 * sheet's activity.
 */
package app.dialog;

import android.content.Intent;

public class NewGameAfterAdAction extends c.c.b.a.a.c_2 {
    public final NewGameBottomSheet owner;
    public final Intent intent;

    public NewGameAfterAdAction(NewGameBottomSheet owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override public void a() {
        owner.startActivity(intent);
        owner.getActivity().finish();
    }
}
