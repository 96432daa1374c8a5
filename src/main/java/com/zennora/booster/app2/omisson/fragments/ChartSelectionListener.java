package com.zennora.booster.app2.omisson.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] networkKeys;

    ChartSelectionListener(final ChartFragment fragment, final String[] networkKeys) {
        this.fragment = fragment;
        this.networkKeys = networkKeys;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] selectedIndexes, CharSequence[] selectedNetworks) {
        // Indexes map into networkKeys, and the dialog's labels are ignored. Returning true
        // accepts the selection.
        this.fragment.dataManager.applySelection(this.networkKeys, selectedIndexes);
        return true;
    }
}
