/*
 * Forwards each MusicOption call over Android binder IPC to a remote service found by its action,
 * through one application-wide instance. The constructor starts an asynchronous bind.
 * remoteService stays null until onServiceConnected runs and becomes null again on disconnect. The
 * null-checking methods trigger a rebind while unbound and return a fallback such as -1, 0 or
 * false. A RemoteException is printed and replaced by that method's fallback value.
 */
package com.cyratra.voiceassistant.option;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IMusicOptionService;

import java.util.List;

public class MusicOptionImp implements MusicOption {

    /**
     * Created lazily by getInstance. It holds only the application context, so it can outlive any
     * Activity that first requested it.
     */
    private static MusicOptionImp instance;
    /**
     * This is the binder proxy, assigned only by mConnection. A null value makes the guarded
     * methods fall back and rebind.
     */
    private IMusicOptionService remoteService;
    private static final String TAG = "MusicOptionImp";
    private Context mContext;

    private MusicOptionImp(Context context) {
        this.mContext = context;
        bindServer(context);
    }

    /**
     * Android refuses implicit intents for bindService, so the action is first resolved to a
     * concrete component. Any failure here is caught and printed, and remoteService stays null so
     * the next guarded call tries again.
     */
    private void bindServer(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.cyratra.music.musicOptionService");
            context.bindService(new Intent(createExplicitFromImplicitIntent(context, intent)), mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A public retry hook that does nothing while a proxy is already held.
     */
    public void bindRemoteServer() {
        if (remoteService == null)
            bindServer(this.mContext);
    }

    /**
     * A double-checked lazy singleton. The first caller's context is reduced to its application
     * context, and contexts passed in later calls are ignored.
     */
    public static MusicOptionImp getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicOptionImp.class) {
                if (instance == null) {
                    instance = new MusicOptionImp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns null unless exactly one installed service matches the intent. Zero matches and two
     * or more matches both mean there is no target to bind.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1)
            return null;
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The original intent is copied so that its action and extras are kept alongside the new
        // component.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    @Override
    public void getLRCPathOrLRCStr() {

    }

    /**
     * Android delivers these callbacks on the main thread some time after bindService returns.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "远程服务连接断开");
            // Clearing the proxy makes the guarded methods rebind instead of calling a dead
            // binder.
            remoteService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = IMusicOptionService.Stub.asInterface(service);
            onRemoteServiceConnected(remoteService);
            Log.d(TAG, "远程服务连接成功");
        }
    };


    private void onRemoteServiceConnected(IMusicOptionService remoteService) {
    }


    @Override
    public int getSource() {
        if (remoteService != null) {
            try {
                return remoteService.getSource();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public int getlastSource() {
        if (remoteService != null) {
            try {
                return remoteService.getlastSource();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return 0;
    }

    @Override
    public boolean getPlayState() {
        if (remoteService != null) {
            try {
                return remoteService.getPlayState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return false;
    }

    @Override
    public int getEQMode() {
        if (remoteService != null) {
            try {
                return remoteService.getEQMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public int getPlayMode() {
        if (remoteService != null) {
            try {
                return remoteService.getPlayMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public int getSongSize(int type) {
        if (remoteService != null) {
            try {
                return remoteService.getSongSize(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public String getMusicName() {
        if (remoteService != null) {
            try {
                return remoteService.getMusicName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return null;
    }

    @Override
    public String getEightMusicData(int state, int flg) {
        if (remoteService != null) {
            try {
                return remoteService.getEightMusicData(state, flg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return null;
    }

    @Override
    public void playMusicByPosition(int position) {
        if (remoteService != null) {
            try {
                remoteService.playMusicByPosition(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
    }

    @Override
    public int getPlayState2() {
        if (remoteService != null) {
            try {
                return remoteService.getPlayState2();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public int getPlayMusicIndex() {
        if (remoteService != null) {
            try {
                return remoteService.getPlayMusicIndex();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return -1;
    }

    @Override
    public void setPlayMode(int flg) {
        if (remoteService != null) {
            try {
                remoteService.setPlayMode(flg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
    }

    @Override
    public boolean getxmlPlayState() {
        if (remoteService != null) {
            try {
                return remoteService.getxmlPlayState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
        return false;
    }

    @Override
    public void isOtherSource(boolean flg) {
        if (remoteService != null) {
            try {
                remoteService.isOtherSource(flg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
