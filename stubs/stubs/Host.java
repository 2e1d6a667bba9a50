/*
 * Stand-in for the phone that hosts the app (a device: not rebuilt). Under Robolectric it does the
 * host's part and no more: it grants the manifest's permissions, reports Wi-Fi connected on
 * loopback, launches the launcher activity, creates the activities and services the app starts,
 * finishes those it finishes, binds the bound ones (HostContextImpl), ends the app when it kills its
 * own process, and idles the main looper in real time. Held upright, it reports its accelerometer
 * and magnetic field sensor and turns the screen as the top activity asks. The user can press Home,
 * tap the app's notifications and answer its permission prompts. It prints each screen the app
 * shows and can save the screen as a PNG.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

public final class Host {

    /** Services by component, shared with HostContextImpl, which binds them. */
    static final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /** The app's service starts, stops and binds (HostContextImpl), handed over in the order asked. */
    static final Queue<Runnable> serviceRequests = new ConcurrentLinkedQueue<>();
    private static boolean handingOver;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /** Activities the app started, oldest first; the last is on top. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<ActivityController<? extends Activity>, Long> finishing = new HashMap<>();
    private final List<String> shown = new ArrayList<>();
    private String lastScreen = "";
    private long lastIdle;
    private boolean background;
    private ShadowActivity.PermissionsRequest answered;

    public Host() {
        services.clear();
        serviceRequests.clear();
        ShadowBuild.setModel("Pixel 7"); // the phone's model, as Build.MODEL tells it
        // The phone's media player plays the app's sounds (android.resource URIs of its raw files).
        try {
            for (java.lang.reflect.Field raw : Class.forName(app.getPackageName() + ".R$raw").getFields()) {
                Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + raw.getInt(null));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Its accelerometer and magnetic field sensor, with auto-rotate on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    /** Grants every permission the manifest asks for, as the user would on the prompts. */
    public void grantPermissions() throws PackageManager.NameNotFoundException {
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowApp.grantPermissions(requested);
    }

    /** Reports Wi-Fi connected to the given SSID with this machine's loopback address. */
    public void connectWifi(String ssid) throws IOException {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setMacAddress("02:00:00:00:00:02");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;  // 127.0.0.1, first octet in the low byte
        dhcp.netmask = 0x000000ff;    // 255.0.0.0
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager conn = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(conn).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Wi-Fi connects while the app runs: as connectWifi, and the phone broadcasts the change. */
    public void reconnectWifi(String ssid) throws IOException {
        connectWifi(ssid);
        broadcastWifiState((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Wi-Fi drops: the phone reports it disconnected and broadcasts the change. */
    public void disconnectWifi() {
        ConnectivityManager conn = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(conn).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        broadcastWifiState(conn);
    }

    /** As a phone does on each Wi-Fi change, it broadcasts the network's new state. */
    private void broadcastWifiState(ConnectivityManager conn) {
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, conn.getActiveNetworkInfo()));
    }

    /** The phone has booted: it tells the receivers that asked for it. */
    public void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    /** Launches the launcher activity with the MAIN/LAUNCHER intent, as the home screen does. */
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        startActivity(intent);
        step();
    }

    /** The permission prompt the top activity is waiting on, or null. */
    private ShadowActivity.PermissionsRequest prompt() {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    /** Answers the system's permission prompt for all it asks: allowed, or refused (the app may then explain). */
    public void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = prompt();
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (String permission : request.requestedPermissions) {
            if (allow) {
                shadowApp.grantPermissions(permission);
            } else {
                shadowApp.denyPermissions(permission);
            }
            ((ShadowApplicationPackageManager) shadowOf(app.getPackageManager()))
                    .setShouldShowRequestPermissionRationale(permission, !allow);
        }
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The prompt answers as the system's does, with a result the activity hands to onRequestPermissionsResult.
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        step();
    }

    /** Presses Home: system dialogs close, the top activity leaves and the app goes to the background. */
    public void home() {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        stack.get(stack.size() - 1).userLeaving().pause().stop();
        setForeground(false);
        step();
    }

    /** Taps the app's notification with the id in the notification shade: its content intent is sent. */
    public void tapNotification(int id) throws PendingIntent.CanceledException {
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id).contentIntent.send();
        step();
    }

    /** The app's process in front, or behind with only its services running, as the system ranks it. */
    private void setForeground(boolean foreground) {
        background = !foreground;
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    /** Runs the host for the given time, or until the condition holds; returns the condition's value. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return done.getAsBoolean();
    }

    public void run(long millis) {
        runUntil(() -> false, millis);
    }

    /** The activity on top, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Whether a service of the app is running. */
    public boolean isRunning(Class<? extends Service> type) {
        return services.containsKey(new ComponentName(app, type));
    }

    /** Every screen shown so far, as printed. */
    public List<String> shown() {
        return shown;
    }

    /** One pass of the host: starts, stops, finishes, then runs the main looper up to now. */
    public void step() {
        sense();
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent;
            changed |= handOverServiceRequests();
            if (ShadowProcess.wasKilled(Process.myPid())) {
                // The app ended its own process: every screen and service goes with it, and nothing more runs.
                stack.clear();
                services.clear();
                serviceRequests.clear();
                break;
            }
            for (ComponentName name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    stopService(name);
                }
            }
            // Robolectric hands the latest start first; the system starts them in the order asked.
            List<Intent> started = new ArrayList<>();
            while ((intent = shadowApp.getNextStartedActivity()) != null) {
                started.add(0, intent);
            }
            for (Intent next : started) {
                startActivity(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                // As the system does, a finishing activity goes once another is in front of it,
                // or once it is plain that none follows.
                if (c.get().isFinishing()) {
                    Long since = finishing.putIfAbsent(c, System.currentTimeMillis());
                    if (c.get() != top() || (since != null && System.currentTimeMillis() - since > 500)) {
                        finishing.remove(c);
                        finish(c);
                        changed = true;
                    }
                }
            }
            long now = System.currentTimeMillis();
            long elapsed = lastIdle == 0 ? 0 : now - lastIdle;
            lastIdle = now;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
            changed |= shadowApp.peekNextStartedActivity() != null || !serviceRequests.isEmpty();
        }
        printScreen();
    }

    /**
     * Hands the app's service calls over in the order asked; one made while another is handed over
     * waits its turn. Returns whether any was handed over.
     */
    static boolean handOverServiceRequests() {
        if (handingOver) {
            return false;
        }
        handingOver = true;
        boolean any = false;
        try {
            for (Runnable request; !ShadowProcess.wasKilled(Process.myPid()) && (request = serviceRequests.poll()) != null;
                    any = true) {
                request.run();
            }
        } finally {
            handingOver = false;
        }
        return any;
    }

    /**
     * The phone held upright reports its sensors (gravity along +y; the earth's field ahead, past
     * the screen, and down), and turns the screen to the orientation the top activity asks for.
     */
    private void sense() {
        for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
            float[] values = sensor.getType() == Sensor.TYPE_ACCELEROMETER ? new float[] {0, 9.81f, 0}
                    : new float[] {0, -40, -20};
            SensorEvent event = SensorEventBuilder.newBuilder(sensor, values).setTimestamp(System.nanoTime())
                    .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build();
            shadowOf(sensors).sendSensorEventToListeners(event, sensor);
        }
        Activity top = top();
        boolean land = top != null && ActivityInfo.isFixedOrientationLandscape(top.getRequestedOrientation());
        if (top != null && land != (app.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            stack.get(stack.size() - 1).configurationChange();
        }
    }

    private void startActivity(Intent intent) {
        if (intent.getComponent() == null) {
            // Another app's screen (a browser, the contacts list): the host only notes it.
            note("opens " + intent.getAction() + " " + intent.getDataString());
            return;
        }
        Class<? extends Activity> type = loadClass(intent.getComponent().getClassName(), Activity.class);
        ActivityInfo info = activityInfo(intent.getComponent());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                finish(c);
            }
        }
        for (ActivityController<? extends Activity> c : stack) {
            boolean single = info.launchMode != ActivityInfo.LAUNCH_MULTIPLE
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (c.get().getClass() == type && single && !c.get().isFinishing()) {
                if (background) {
                    c.restart().start();
                }
                c.newIntent(intent);
                if (background) {
                    c.resume();
                    setForeground(true);
                }
                return;
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() || background ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        if (previous != null && stack.contains(previous)) {
            previous.stop();
        }
        if (background) {
            setForeground(true);
        }
    }

    private void finish(ActivityController<? extends Activity> c) {
        boolean wasTop = c.get() == top();
        stack.remove(c);
        if (wasTop && !background) {
            c.pause();
        }
        c.stop().destroy();
        if (wasTop && !stack.isEmpty() && !background) {
            ActivityController<? extends Activity> next = stack.get(stack.size() - 1);
            if (!next.get().isFinishing()) {
                next.restart().start().resume();
            }
        }
    }

    /** The running service for the intent's component, created if needed. */
    static ServiceController<? extends Service> service(Intent intent) {
        ComponentName name = intent.getComponent();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService(loadClass(name.getClassName(), Service.class), intent);
            services.put(name, c);
            c.create();
        }
        return c;
    }

    static void stopService(ComponentName name) {
        ServiceController<? extends Service> c = services.remove(name);
        if (c != null) {
            c.destroy();
        }
    }

    private ActivityInfo activityInfo(ComponentName name) {
        try {
            return app.getPackageManager().getActivityInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("not in the manifest: " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> loadClass(String name, Class<T> base) {
        try {
            return (Class<? extends T>) Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of the top activity and of a showing dialog. */
    public String screen() {
        Activity activity = background ? null : top();
        if (activity == null) {
            return "(no screen)";
        }
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), text);
        }
        if (prompt() != null) {
            text.append(" | permission prompt: ").append(String.join(", ", prompt().requestedPermissions));
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.append(" [").append(t.toString().replace('\n', ' ')).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void printScreen() {
        String now = screen();
        if (!now.equals(lastScreen)) {
            lastScreen = now;
            note(now);
        }
    }

    private void note(String line) {
        shown.add(line);
        System.out.println("[screen] " + line);
    }

    /** Draws the top activity's window into a PNG file. */
    public void savePng(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
