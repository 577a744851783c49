package R;

import Q.b_2;

import S.g_2;

import W.a_2;

import U.p_2;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

public class NetworkMeteredController
    extends c_2<b_2> {

    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, a_2 config) {
        super(g_2.c(context, config).d());
    }

    @Override
    boolean b(p_2 workSpec) {
        // Applies only to work whose network type is exactly METERED.
        return workSpec.j.b() == NetworkType.METERED;
    }

    @Override
    boolean c(b_2 state) {
        return isNetworkUnsatisfied(state);
    }

    boolean isNetworkUnsatisfied(b_2 state) {
        // Below API 26 the metered check is skipped, and a debug line is logged on every
        // evaluation.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().a(TAG, "Metered network constraint is not supported before API"
                    + " 26, only checking for connected state.");
            return !state.a();
        }

        // From API 26, the constraint is met only when both a() and b() are true.
        return !state.a() || !state.b();
    }
}
