package com.zennora.booster.app2.omisson.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] selectedItems;

    ChartSelectionListener(final ChartFragment fragment, final String[] selectedItems) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] selectedIndexes, CharSequence[] selectedNetworks) {
        // Indexes map into selectedItems, and the dialog's labels are ignored. Returning true
        // accepts the selection.
        this.fragment.dataManager.applySelection(this.selectedItems, selectedIndexes);
        return true;
    }
}
