/*
 * Registers an IdentifierObserver for one content URI and checks that the client gets its id and
 * key when that URI changes. A change to a sibling URI under the same authority is not reported.
 */
package vivo.identifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentifierObserverTest {
    @Test
    public void changeNotifiedForItsUriReachesTheClient() {
        List<String> changes = new ArrayList<>();
        Uri uri = Uri.parse("content://org.renvora.game.ids/OAID");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.registerContentObserver(uri, false,
                new IdentifierObserver((id, key) -> changes.add(id + ":" + key), 2, "OAID"));

        // notifyForDescendants is false and VAID is a sibling, not a child, so this change is not
        // delivered to the observer.
        resolver.notifyChange(Uri.parse("content://org.renvora.game.ids/VAID"), null);
        resolver.notifyChange(uri, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("2:OAID"), changes);
    }
}
