// Stand-in for Sceneform's com.google.ar.sceneform.ux.ArFragment (Sceneform is not served by any registry).
// Its view is the stand-in ArSceneView; the host creates and hands it the ARCore session.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends Fragment {
    private ArSceneView arSceneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    @Override
    public void onDestroyView() {
        if (arSceneView != null) arSceneView.destroy();
        super.onDestroyView();
    }
}
