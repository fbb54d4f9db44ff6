package vivo.identifier;

import android.database.ContentObserver;
import android.util.Log;

/**
 * Forwards content-change notifications to the client together with the identifier id and key it
 * was built with.
 */
public class IdentifierObserver extends ContentObserver {
    private int identifierId;
    private IdentifierIdClient client = null;
    private String key = null;

    public IdentifierObserver(IdentifierIdClient client, int identifierId, String key) {
        // With no Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if(this.client != null) {
            this.client.onIdentifierChange(this.identifierId, this.key);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }

    }
}
