package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.b_2;
import androidx.activity.result.d_2;

import contract.StartForResultContract;

/**
 * Thin class over {@link Fragment} under the name the build gave it: I requireContext, H
 * requireActivity, G registerForActivityResult, t onCreate, u onCreateView, v onDestroy, z
 * onResume; V is the flag the overriding methods set as a super call would.
 */
public class u_2 extends Fragment {
    public boolean V;

    public final Context I() {
        return requireContext();
    }

    public final FragmentActivity H() {
        return requireActivity();
    }

    public final d_2 G(b_2 callback, StartForResultContract contract) {
        return new d_2(registerForActivityResult(contract, callback));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t(savedInstanceState);
    }

    public void t(Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        v();
    }

    public void v() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        z();
    }

    public void z() {
    }
}
