/*
 * Keeps one StubWebService per JVM, started lazily on a free port, and puts its addresses into the
 * system properties SERVICEURL, SERVICEURL2 and URL. The same class offers await, which idles the
 * Robolectric main looper while polling a value, and alert, which finds an AlertDialog by its
 * title. All the tests share this server, so data they register stays for the rest of the run.
 */
package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.IOException;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubWebService;

/** The stand-in web service on a free port, with the app's addresses pointed at it; and waiting on the app's tasks. */
final class TestServer {

    private static StubWebService server;

    /**
     * synchronized so that two first calls cannot start two servers.
     */
    static synchronized StubWebService get() throws IOException {
        if (server == null) {
            server = new StubWebService();
            // Port 0 lets the system choose a free port; port() then reports it, and the base
            // address is built from it.
            server.start(0);
            String base = "http://127.0.0.1:" + server.port();
            // The properties are set only on the first call, so the addresses stay the same for
            // the whole JVM.
            System.setProperty("SERVICEURL", base + "/POIWebService.asmx");
            System.setProperty("SERVICEURL2", base + "/SAMPOORTI/CoronaSahayataWebservice.asmx");
            System.setProperty("URL", base + "/UIDAuthService/UIDAuth.asmx");
        }
        return server;
    }

    /** Runs the main looper until the value is there (background tasks run on real threads). */
    static <T> T await(Supplier<T> value) {
        // Up to 1000 tries with 10 ms sleeps, which is about ten seconds plus the time spent
        // idling.
        for (int i = 0; i < 1000; i++) {
            // Runs the main-thread work queued so far, such as results posted by background tasks,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Both null and Boolean.FALSE mean not yet, so boolean conditions work as well as
            // lookups; any other value is returned.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("Timed out waiting");
        // fail always throws, but Java still needs a return after it.
        return null;
    }

    /** The alert dialog with that title, once it is the latest one shown. */
    static AlertDialog alert(String title) {
        // Matches only when the latest dialog is an AlertDialog with exactly this title; otherwise
        // it keeps waiting.
        return (AlertDialog) await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && title.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()) ? ShadowDialog.getLatestDialog() : null);
    }
}
