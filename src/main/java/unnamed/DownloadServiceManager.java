/*
 * Singleton that binds to a remote download service named by a decrypted settings entry and
 * forwards requests over its binder interface. dispatch stamps each request with the app name and
 * a default key, then calls the service directly if it is connected; otherwise it starts or waits
 * on a bind and queues the request. When the ServiceConnection reports a connection, the queued
 * requests are flushed and listeners are notified. On disconnect the service reference is cleared.
 * Queue and service updates in dispatch and in both connection callbacks all run under lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DownloadServiceManager {

    /**
     * Filled by bind from the download settings while empty; buildIntent only accepts a resolved
     * service whose package equals SERVICE_PACKAGE.
     */
    public static String SERVICE_ACTION = "";
    public static String SERVICE_PACKAGE = "";
    /**
     * Stamped onto every dispatched request; bind falls back to the host package name when the
     * settings leave it empty.
     */
    public static String APP_NAME = "";

    public Context appContext;
    public boolean autoRebind = true;
    public boolean forceBind = false;
    /**
     * Read by dispatch and bind to avoid starting a second bind while one is pending; both
     * connection callbacks reset it to false.
     */
    public volatile boolean connecting = false;
    public String defaultKey = "";
    public RemoteDownloadService service;
    /**
     * Requests waiting for a connection, kept in arrival order and replayed by flushPending.
     */
    public final List<Pair<com.ss.android.downloadlib.a.c.b, RemoteCallback>> pendingCalls = new ArrayList<>();

    public static volatile DownloadServiceManager INSTANCE = null;

    public final Object lock = new Object();

    public final List<ConnectionListener> listeners = new ArrayList<>();

    /**
     * Both callbacks hold lock, so they cannot interleave with dispatch adding to pendingCalls.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                setConnecting(false);
                DownloadServiceManager.this.service = RemoteDownloadService.Stub.asInterface(service);
                // Flushing happens before listeners are notified, so listeners run with the queue
                // already emptied.
                flushPending();
                for (ConnectionListener l : listeners) {
                    l.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                setConnecting(false);
                DownloadServiceManager.this.service = null;
                for (ConnectionListener l : listeners) {
                    l.onDisconnected();
                }
            }
        }
    };

    /**
     * Double-checked locking; INSTANCE is volatile, so no thread sees a partly constructed
     * instance.
     */
    public static DownloadServiceManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadServiceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadServiceManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Turns the action into an explicit intent. It returns null unless exactly one service matches
     * and that service belongs to SERVICE_PACKAGE; for example, two matches or one match from
     * another package both give null.
     */
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTION);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && services.size() == 1) {
            final ResolveInfo resolveInfo = services.get(0);
            final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            if (SERVICE_PACKAGE.equals(packageName)) {
                ComponentName component = new ComponentName(packageName, className);
                final Intent finalIntent = new Intent(intent);
                finalIntent.setComponent(component);
                return finalIntent;
            }
        }
        return null;
    }

    /**
     * Fills in the request fields before it is executed or queued, so a queued request carries the
     * values current at dispatch time. If no service is connected and appContext is still null,
     * bind returns true without binding, and the request is only queued.
     */
    public void dispatch(com.ss.android.downloadlib.a.c.b req, RemoteCallback callback) {
        synchronized (lock) {
            req.e = APP_NAME;
            if (TextUtils.isEmpty(req.f)) {
                req.f = defaultKey;
            }
            if (service != null) {
                try {
                    service.execute(req, callback);
                } catch (RemoteException remoteException) {
                    // A remote failure is only printed; the request is neither retried nor queued.
                    remoteException.printStackTrace();
                }
            } else {
                // queued until the service connection is established
                if (isConnecting() || bind(appContext, forceBind)) {
                    this.pendingCalls.add(Pair.create(req, callback));
                }
            }
        }
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * Loads the action, package and app name from the download settings while SERVICE_ACTION is
     * empty, decrypting each one with the key from the same object. Returns true when a service is
     * connected, a bind is pending or bindService accepts a new bind; returns false when no intent
     * resolves or bindService refuses.
     */
    public boolean bind(Context context, boolean force) {
        if (TextUtils.isEmpty(SERVICE_ACTION)) {
            JSONObject config = AdDownloadContext.getDownloadSettings();
            String key = config.optString("s");
            String action = CipherUtils.decrypt(config.optString("q"), key);
            String packageName = CipherUtils.decrypt(config.optString("u"), key);
            String appName = CipherUtils.decrypt(config.optString("w"), key);
            SERVICE_ACTION = action;
            SERVICE_PACKAGE = packageName;
            APP_NAME = appName;
        }
        this.forceBind = force;
        // A null context counts as success even though nothing is bound.
        if (context == null) return true;
        appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(APP_NAME)) {
            APP_NAME = appContext.getPackageName();
        }
        if (service == null && !isConnecting()) {
            Intent intent = buildIntent(context);
            if (intent == null) {
                return false;
            }
            // BIND_AUTO_CREATE starts the service if needed; true only means the system accepted
            // the bind, not that the connection is already up.
            return appContext.bindService(intent, connection, Context.BIND_WAIVE_PRIORITY | Context.BIND_AUTO_CREATE);
        }
        return true;
    }

    /**
     * Unbinds only when a service is connected; listeners and queued requests are cleared in
     * either case.
     */
    public void unbind() {
        if (service != null) {
            appContext.unbindService(connection);
            service = null;
        }
        listeners.clear();
        pendingCalls.clear();
    }

    /**
     * Runs with lock held from onServiceConnected. A failing request is printed and the rest still
     * run before the queue is cleared.
     */
    public void flushPending() {
        for (Pair<com.ss.android.downloadlib.a.c.b, RemoteCallback> pair : pendingCalls) {
            try {
                service.execute(pair.first, pair.second);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        }
        pendingCalls.clear();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

}
