package R;

import Q.b_2;

import S.g_2;

import W.a_2;

import U.p_2;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public class NetworkConnectedController
    extends c_2<b_2> {

    public NetworkConnectedController(Context context, a_2 config) {
        super(g_2.c(context, config).d());
    }

    @Override
    boolean b(p_2 workSpec) {
        // Applies only to work whose network type is exactly CONNECTED.
        return workSpec.j.b() == NetworkType.CONNECTED;
    }

    @Override
    boolean c(b_2 state) {
        return isNetworkUnsatisfied(state);
    }

    boolean isNetworkUnsatisfied(b_2 state) {
        // From API 26, both a() and d() must be true; below that, a() alone decides.
        if (Build.VERSION.SDK_INT >= 26) {
            return !state.a() || !state.d();
        } else {
            return !state.a();
        }
    }
}
