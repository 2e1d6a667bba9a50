/*
 * The start: runs the app in Robolectric as a phone would (see Host), with the base-unit stand-in
 * on loopback, prints each screen the app shows, writes target/start.png of the screen it ends on,
 * and ends by itself. Not among the tests: run it with the README's start command.
 * -Dstart.seconds=N sets how long the phone runs (default 20).
 */
package stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        try (BaseUnit base = new BaseUnit().start()) {
            Host host = new Host();
            host.grantPermissions();
            host.connectWifi("HomeNetwork");
            host.launch();
            host.run(Long.getLong("start.seconds", 20) * 1000);
            File png = new File("target/start.png");
            host.savePng(png);
            System.out.println("[start] screen saved to " + png);
        }
    }
}
